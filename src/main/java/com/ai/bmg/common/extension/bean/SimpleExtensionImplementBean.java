/*
 * A serializable record that pairs a business identity code with an extension code. The repository
 * tests find each record by that pair. The class has no equals method, so checks compare the
 * getter values.
 */
package com.ai.bmg.common.extension.bean;

import java.io.Serializable;

public class SimpleExtensionImplementBean implements Serializable {

    private String businessIdentityCode;

    private String extensionCode;

    public String getBusinessIdentityCode() {
        return businessIdentityCode;
    }

    public void setBusinessIdentityCode(String businessIdentityCode) {
        this.businessIdentityCode = businessIdentityCode;
    }

    public String getExtensionCode() {
        return extensionCode;
    }

    public void setExtensionCode(String extensionCode) {
        this.extensionCode = extensionCode;
    }
}

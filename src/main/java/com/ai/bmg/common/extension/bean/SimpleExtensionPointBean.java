/*
 * A serializable record whose only field is the extension code, which is also the value the
 * extension repository uses to find it.
 */
package com.ai.bmg.common.extension.bean;

import java.io.Serializable;

public class SimpleExtensionPointBean implements Serializable {

    private String extensionCode;

    public String getExtensionCode() {
        return extensionCode;
    }

    public void setExtensionCode(String extensionCode) {
        this.extensionCode = extensionCode;
    }
}

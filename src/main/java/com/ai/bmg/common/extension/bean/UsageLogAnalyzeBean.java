/*
 * A serializable record with one combined string, such as A1|T1. The repository uses the whole
 * string as its lookup key, and nothing here splits it.
 */
package com.ai.bmg.common.extension.bean;

import java.io.Serializable;

public class UsageLogAnalyzeBean implements Serializable {

    private String abilityIdAndtenantId;

    public String getAbilityIdAndtenantId() {
        return abilityIdAndtenantId;
    }

    public void setAbilityIdAndtenantId(String abilityIdAndtenantId) {
        this.abilityIdAndtenantId = abilityIdAndtenantId;
    }
}

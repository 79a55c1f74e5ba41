/*
 * A serializable record holding a scenario code, a tenant code and an ability code. Lookups need
 * all three codes, so S1|T1|A1 and S2|T1|A1 are separate records, and deleting one leaves the
 * other in place.
 */
package com.ai.bmg.common.extension.bean;

import java.io.Serializable;

public class SimpleTenantAbilityBean implements Serializable {

    private String scenarioCode;

    private String tenantCode;

    private String abilityCode;

    public String getScenarioCode() {
        return scenarioCode;
    }

    public void setScenarioCode(String scenarioCode) {
        this.scenarioCode = scenarioCode;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getAbilityCode() {
        return abilityCode;
    }

    public void setAbilityCode(String abilityCode) {
        this.abilityCode = abilityCode;
    }
}

/*
 * Caches tenant-ability beans in one Redis hash, with one field per scenario, tenant and ability.
 * The field name is built as "scenario|tenant|ability" in save, find and delete, so all three
 * methods must keep the same order. update reuses save, and clean drops the whole hash.
 */
package com.ai.bmg.metadata.redis.repository;

import com.ai.bmg.common.extension.bean.SimpleTenantAbilityBean;

import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Repository;

@Repository("TenantAbilityRepository")
public class TenantAbilityRepository {

    private RedisTemplate redisTemplate;

    private HashOperations hashOperations;

    private String keyName = "BMG-TENANT-ABILITY";

    public TenantAbilityRepository(RedisTemplate redisTemplate) {
        this.redisTemplate = redisTemplate;
        hashOperations = redisTemplate.opsForHash();
    }

    public void save(SimpleTenantAbilityBean bean) {
        // For example, scenario "S", tenant "T" and ability "A" give the field "S|T|A".
        String hashKeyName = bean.getScenarioCode() + "|" + bean.getTenantCode() + "|" + bean.getAbilityCode();
        hashOperations.put(keyName, hashKeyName, bean);
    }

    /**
     * Besides the tenant and ability codes in the method name, the scenario code is also part of
     * the field name. A wrong scenario therefore finds nothing.
     */
    public SimpleTenantAbilityBean findByTenantCodeAndAbilityCode(String scenarioCode, String tenantCode, String abilityCode) {
        String hashKeyName = scenarioCode + "|" + tenantCode + "|" + abilityCode;
        Object obj = hashOperations.get(keyName, hashKeyName);
        // Returns null when the composed field is absent.
        if (null != obj) return (SimpleTenantAbilityBean) obj;
        return null;
    }

    public void update(SimpleTenantAbilityBean bean) {
        save(bean);
    }

    public void delete(String scenarioCode, String tenantCode, String abilityCode) {
        // The order must match save, or the delete misses the entry.
        String hashKeyName = scenarioCode + "|" + tenantCode + "|" + abilityCode;
        hashOperations.delete(keyName, hashKeyName);
    }

    public void clean() {
        redisTemplate.delete(keyName);
    }


}

/*
 * Keeps usage-log analysis beans in one Redis hash under "USAGE-LOG". The field name is the bean's
 * combined ability and tenant id, used exactly as the bean supplies it. Callers of find and delete
 * must pass that same combined string.
 */
package com.ai.bmg.metadata.redis.repository;

import com.ai.bmg.common.extension.bean.UsageLogAnalyzeBean;

import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Repository;

@Repository("UsageLogRedisRepository")
public class UsageLogRedisRepository {


    private HashOperations hashOperations;

    private String keyName = "USAGE-LOG";

    private RedisTemplate redisTemplate;

    public UsageLogRedisRepository(RedisTemplate redisTemplate) {
        this.redisTemplate = redisTemplate;
        hashOperations = redisTemplate.opsForHash();
    }

    public void save(UsageLogAnalyzeBean usageLogAnalyze) {



        // Saving a bean with an existing combined id replaces the earlier entry, which is why
        // update simply calls save.
        hashOperations.put(keyName, usageLogAnalyze.getAbilityIdAndtenantId(), usageLogAnalyze);
    }

    public UsageLogAnalyzeBean findByAbilityAndTenantId(String abilityIdAndTenantId) {


        Object obj = hashOperations.get(keyName, abilityIdAndTenantId);

        // Returns null when nothing is stored under the given id.
        if (null != obj) return (UsageLogAnalyzeBean) obj;

        return null;
    }


    public void update(UsageLogAnalyzeBean usageLogAnalyze) {
        save(usageLogAnalyze);
    }

    public void delete(String abilityIdAndTenantId) {

        hashOperations.delete(keyName, abilityIdAndTenantId);
    }

    public void clean() {
        // Removes the whole hash together with all of its entries.
        redisTemplate.delete(keyName);
    }

}

/*
 * Stores extension-implementation beans in a single Redis hash, with one field per pair of
 * business identity code and extension code. Saving, updating, finding and deleting all build the
 * same "bizCode|extensionCode" field name. cleanBizIdentifier removes every field for one business
 * identity code by scanning the field names, and clean drops the whole hash.
 */
package com.ai.bmg.metadata.redis.repository;

import com.ai.bmg.common.extension.bean.SimpleExtensionImplementBean;

import java.util.Set;

import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class BizIdentifyCodeExtensionRepository {

    private RedisTemplate redisTemplate;

    private HashOperations hashOperations;

    /**
     * Every entry is a field of this one hash key, so deleting the key in clean removes all
     * entries at once.
     */
    private String keyName = "BMG-BIZIDENTIFYCODE-EXTENSION";

    public BizIdentifyCodeExtensionRepository(RedisTemplate redisTemplate) {
        this.redisTemplate = redisTemplate;
        hashOperations = redisTemplate.opsForHash();
    }

    public void save(SimpleExtensionImplementBean extensionImplement){

        // For example, codes "B1" and "E2" give the field "B1|E2". The lookup, the delete and the
        // prefix test in cleanBizIdentifier rely on this exact format.
        String hashKeyName = extensionImplement.getBusinessIdentityCode()+"|" + extensionImplement.getExtensionCode();

        hashOperations.put(keyName, hashKeyName, extensionImplement);
    }

    public SimpleExtensionImplementBean findByBizIdentifyCodeExtensionCode(String bizIdentifyCode,String extensionCode){

        String hashKeyName = bizIdentifyCode +"|"+ extensionCode ;

        Object obj = hashOperations.get(keyName ,hashKeyName);

        // A missing field makes get return null, which passes straight through as null.
        if(null!=obj) return (SimpleExtensionImplementBean)obj;
        return null;
    }

    public void update(SimpleExtensionImplementBean extensionImplement) {
        save(extensionImplement);
    }

    public void delete(String bizIdentifyCode,String extensionCode) {

        String hashKeyName = bizIdentifyCode +"|"+ extensionCode ;
        hashOperations.delete(keyName, hashKeyName);
    }

    public void clean() {
        redisTemplate.delete(keyName);
    }

    public void cleanBizIdentifier(String bizIdentifyCode){

        // Only field names are fetched here, and each match is then deleted with its own call.
        Set<String> keys = hashOperations.keys(keyName);

        for (String hashKeyName : keys) {
            // The trailing "|" stops code "A" from also removing the entries of code "AB", such as
            // "AB|E2".
            if(hashKeyName.startsWith(bizIdentifyCode + "|")){
                hashOperations.delete(keyName, hashKeyName);
            }
        }
    }

}

/*
 * Keeps extension-point beans in one Redis hash, with the extension code as the field name. Saving
 * the same code again overwrites the entry, so update is just save. findAllExtesionKey lists the
 * stored codes, and clean deletes the whole hash.
 */
package com.ai.bmg.metadata.redis.repository;

import com.ai.bmg.common.extension.bean.SimpleExtensionPointBean;

import java.util.Set;

import org.springframework.data.redis.core.HashOperations;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Repository;

@Repository("ExtensionRedisRepository")
public class ExtensionRepository {

    private HashOperations hashOperations;

    private String keyName = "BMG-EXTENSION";

    private RedisTemplate redisTemplate;

    public  ExtensionRepository(RedisTemplate redisTemplate) {
        this.redisTemplate = redisTemplate;
        hashOperations = redisTemplate.opsForHash();
    }

    public void save(SimpleExtensionPointBean extension){

        // The extension code alone is the field, so two beans with the same code cannot both be
        // stored.
        hashOperations.put(keyName, extension.getExtensionCode(), extension);
    }

    public SimpleExtensionPointBean findByExtensionCode(String extensionCode){


        Object obj = hashOperations.get(keyName ,extensionCode);

        // Returns null when no field exists for the code.
        if(null!=obj) return (SimpleExtensionPointBean)obj;

        return null;
    }

    public Set<String> findAllExtesionKey(){

        // Returns only the field names, which are the extension codes, and not the stored beans.
        return hashOperations.keys(keyName);
    }
    public void update(SimpleExtensionPointBean extension) {
        save(extension);
    }

    public void delete(String extensionCode) {

        hashOperations.delete(keyName,extensionCode);
    }

    public void clean() {
        // Deletes the hash key itself, which removes every stored extension.
        redisTemplate.delete(keyName);
    }


}

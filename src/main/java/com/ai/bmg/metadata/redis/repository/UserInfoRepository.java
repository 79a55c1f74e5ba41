/*
 * Keeps logged-in user info as separate Redis string keys named by a prefix plus the session id.
 * Each key expires after a caller-given number of seconds, and lookups and deletes rebuild the
 * same key from the session id.
 */
package com.ai.bmg.metadata.redis.repository;

import com.asiainfo.uspa.common.service.interfaces.UserInfoInterface;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class UserInfoRepository {


    private static final Logger log = LoggerFactory.getLogger(UserInfoRepository.class);
    private String keyNamePrefix = "BMG-USER-LOGIN|";

    /**
     * The field is static, so each construction replaces the template for every instance.
     */
    private static RedisTemplate redisTemplate;

    public UserInfoRepository(RedisTemplate redisTemplate) {
        UserInfoRepository.redisTemplate = redisTemplate;
    }

    public void setUser(UserInfoInterface userInfo, long liveTime) {

        String keyName = keyNamePrefix + userInfo.getSessionId();
        // Redis expires the key after liveTime seconds, after which getUser returns null.
        redisTemplate.opsForValue().set(keyName, userInfo, liveTime, TimeUnit.SECONDS);

    }

    public UserInfoInterface getUser(String sessionId) {
        String keyName = keyNamePrefix + sessionId;
        return (UserInfoInterface) redisTemplate.opsForValue().get(keyName);
    }


    public void deleteUser(String sessionId) {
        String keyName = keyNamePrefix + sessionId;
        // The existence check runs before the delete, so a session id that is not stored skips the
        // delete call.
        boolean keyExist = redisTemplate.hasKey(keyName);
        if (keyExist) {
            redisTemplate.delete(keyName);
        }
    }
}

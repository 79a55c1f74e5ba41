/*
 * Runs the repositories against one shared Spring Boot context. Each test except the session test
 * first empties its repository, so records left by another test cannot change the result. The
 * tests pin down how the repositories behave: update does not replace a record stored under a
 * different key, delete and clean remove what they cover, keys match exactly and not by prefix,
 * and a session is gone once its lifetime has passed.
 */
package com.ai.bmg.metadata.redis.repository;

import static com.ai.bmg.metadata.redis.RedisRepositoryExample.ability;
import static com.ai.bmg.metadata.redis.RedisRepositoryExample.implement;
import static com.ai.bmg.metadata.redis.RedisRepositoryExample.point;
import static com.ai.bmg.metadata.redis.RedisRepositoryExample.usageLog;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ai.bmg.metadata.redis.RedisRepositoryExample.LoginUser;

import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class RedisRepositoriesTest {

    @Autowired
    private BizIdentifyCodeExtensionRepository implementations;

    @Autowired
    private ExtensionRepository extensions;

    @Autowired
    private TenantAbilityRepository abilities;

    @Autowired
    private UsageLogRedisRepository usageLogs;

    @Autowired
    private UserInfoRepository users;

    @Test
    void extensionImplements() {
        implementations.clean();
        implementations.save(implement("B1", "E1"));
        // Whether or not this update stores B1|E2 as a new record, B1|E1 must keep E1. The clean
        // call below must also leave B1|E2 absent.
        implementations.update(implement("B1", "E2"));
        assertEquals("E1", implementations.findByBizIdentifyCodeExtensionCode("B1", "E1").getExtensionCode());
        implementations.delete("B1", "E1");
        assertNull(implementations.findByBizIdentifyCodeExtensionCode("B1", "E1"));
        implementations.clean();
        assertNull(implementations.findByBizIdentifyCodeExtensionCode("B1", "E2"));
    }

    @Test
    void cleanBizIdentifierLeavesOtherBusinessIdentities() {
        implementations.clean();
        // B10 starts with "B1", so this case shows that cleanBizIdentifier("B1") must match the
        // whole business code and not a prefix. The test only passes if B10 and B2 both survive.
        for (String bizIdentifyCode : new String[] {"B1", "B10", "B2"}) {
            implementations.save(implement(bizIdentifyCode, "E1"));
        }
        implementations.cleanBizIdentifier("B1");
        assertNull(implementations.findByBizIdentifyCodeExtensionCode("B1", "E1"));
        assertNotNull(implementations.findByBizIdentifyCodeExtensionCode("B10", "E1"));
        assertNotNull(implementations.findByBizIdentifyCodeExtensionCode("B2", "E1"));
    }

    @Test
    void extensionPoints() {
        extensions.clean();
        extensions.save(point("E1"));
        extensions.update(point("E2"));
        assertEquals("E1", extensions.findByExtensionCode("E1").getExtensionCode());
        extensions.delete("E1");
        assertNull(extensions.findByExtensionCode("E1"));
        extensions.clean();
        assertNull(extensions.findByExtensionCode("E2"));
    }

    @Test
    void findAllExtesionKeyListsEachCodeOnce() {
        extensions.clean();
        extensions.save(point("E1"));
        extensions.save(point("E2"));
        extensions.update(point("E1"));
        // assertEquals with Set.of only passes if the method returns a set holding exactly E1 and
        // E2. E1 was written twice, once by save and once by update, but must appear once.
        assertEquals(Set.of("E1", "E2"), extensions.findAllExtesionKey());
    }

    @Test
    void tenantAbilitiesArePerScenario() {
        abilities.clean();
        abilities.save(ability("S1"));
        // The scenario is part of the key, so saving S1|T1|A1 must not make S2|T1|A1 visible.
        assertNull(abilities.findByTenantCodeAndAbilityCode("S2", "T1", "A1"));
        abilities.update(ability("S2"));
        // S2 now exists, so deleting S1 must remove that record alone. The next two assertions
        // check that S1 is gone and S2 remains.
        abilities.delete("S1", "T1", "A1");
        assertNull(abilities.findByTenantCodeAndAbilityCode("S1", "T1", "A1"));
        assertEquals("S2", abilities.findByTenantCodeAndAbilityCode("S2", "T1", "A1").getScenarioCode());
        abilities.clean();
        assertNull(abilities.findByTenantCodeAndAbilityCode("S2", "T1", "A1"));
    }

    @Test
    void usageLogs() {
        usageLogs.clean();
        usageLogs.save(usageLog("A1|T1"));
        usageLogs.update(usageLog("A2|T1"));
        assertEquals("A1|T1", usageLogs.findByAbilityAndTenantId("A1|T1").getAbilityIdAndtenantId());
        usageLogs.delete("A1|T1");
        assertNull(usageLogs.findByAbilityAndTenantId("A1|T1"));
        usageLogs.clean();
        assertNull(usageLogs.findByAbilityAndTenantId("A2|T1"));
    }

    @Test
    void loginSessions() throws InterruptedException {
        // This test does not clean first. It uses its own session ids and deletes or lets each
        // session expire itself.
        users.setUser(new LoginUser("session-1"), 60);
        assertEquals("session-1", users.getUser("session-1").getSessionId());
        users.deleteUser("session-1");
        assertNull(users.getUser("session-1"));
        // Deleting a session that was never stored must finish without throwing.
        users.deleteUser("no-such-session");

        // A lifetime of 1 followed by a 1.5 second sleep leaves about 0.5 seconds of margin for
        // the session to expire before getUser is expected to return null.
        users.setUser(new LoginUser("session-2"), 1);
        Thread.sleep(1500);
        assertNull(users.getUser("session-2"));
    }
}

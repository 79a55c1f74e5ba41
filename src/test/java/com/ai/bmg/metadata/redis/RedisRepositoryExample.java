/*
 * Starts a Spring Boot application, takes each repository bean from the context and runs it
 * through save, update, find, delete and clean. Each result is printed, so the output shows a
 * record before and after it is removed. The static helper methods build the beans that the main
 * method here and the repository tests both use. Each helper fills only the codes that matter to
 * its repository. The context is closed only after every step has finished.
 */
package com.ai.bmg.metadata.redis;

import com.ai.bmg.common.extension.bean.SimpleExtensionImplementBean;
import com.ai.bmg.common.extension.bean.SimpleExtensionPointBean;
import com.ai.bmg.common.extension.bean.SimpleTenantAbilityBean;
import com.ai.bmg.common.extension.bean.UsageLogAnalyzeBean;
import com.ai.bmg.metadata.redis.repository.BizIdentifyCodeExtensionRepository;
import com.ai.bmg.metadata.redis.repository.ExtensionRepository;
import com.ai.bmg.metadata.redis.repository.TenantAbilityRepository;
import com.ai.bmg.metadata.redis.repository.UsageLogRedisRepository;
import com.ai.bmg.metadata.redis.repository.UserInfoRepository;
import com.asiainfo.uspa.common.service.interfaces.UserInfoInterface;

import java.io.Serializable;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

@SpringBootApplication
public class RedisRepositoryExample {

    /**
     * A record generates the accessor sessionId(), but the interface requires getSessionId(), so
     * the record defines that getter and forwards to the field. Like the bean types, the record
     * also implements Serializable.
     */
    public record LoginUser(String sessionId) implements UserInfoInterface, Serializable {

        public String getSessionId() {
            return sessionId;
        }
    }

    /**
     * Both codes are passed straight to the setters without checks, so null or empty values reach
     * the repository unchanged.
     */
    public static SimpleExtensionImplementBean implement(String bizIdentifyCode, String extensionCode) {
        SimpleExtensionImplementBean bean = new SimpleExtensionImplementBean();
        bean.setBusinessIdentityCode(bizIdentifyCode);
        bean.setExtensionCode(extensionCode);
        return bean;
    }

    public static SimpleExtensionPointBean point(String extensionCode) {
        SimpleExtensionPointBean bean = new SimpleExtensionPointBean();
        bean.setExtensionCode(extensionCode);
        return bean;
    }

    /**
     * Tenant T1 and ability A1 are fixed, so only the scenario changes. A caller must look a
     * record up with the key (scenario, "T1", "A1").
     */
    public static SimpleTenantAbilityBean ability(String scenarioCode) {
        SimpleTenantAbilityBean bean = new SimpleTenantAbilityBean();
        bean.setScenarioCode(scenarioCode);
        bean.setTenantCode("T1");
        bean.setAbilityCode("A1");
        return bean;
    }

    /**
     * The combined string, for example "A2|T1", is stored exactly as given. Lookups and deletes
     * must pass that same whole string.
     */
    public static UsageLogAnalyzeBean usageLog(String abilityIdAndTenantId) {
        UsageLogAnalyzeBean bean = new UsageLogAnalyzeBean();
        bean.setAbilityIdAndtenantId(abilityIdAndTenantId);
        return bean;
    }

    public static void main(String[] args) {
        ConfigurableApplicationContext context = SpringApplication.run(RedisRepositoryExample.class, args);

        // With B1|E1 and B2|E1 both saved, cleanBizIdentifier("B1") should remove only the B1
        // record. The next print should then show null for B1 and still find B2.
        BizIdentifyCodeExtensionRepository implementations = context.getBean(BizIdentifyCodeExtensionRepository.class);
        implementations.save(implement("B1", "E1"));
        implementations.save(implement("B2", "E1"));
        implementations.update(implement("B2", "E1"));
        implementations.cleanBizIdentifier("B1");
        System.out.println("after cleanBizIdentifier(B1), B1|E1: " + implementations.findByBizIdentifyCodeExtensionCode("B1", "E1"));
        // The getter is called directly on the lookup result, so if B2|E1 were missing this line
        // would throw a NullPointerException instead of printing null. The same applies to the
        // later prints that call a getter on a lookup.
        System.out.println("B2|E1: " + implementations.findByBizIdentifyCodeExtensionCode("B2", "E1").getBusinessIdentityCode());
        implementations.delete("B2", "E1");
        System.out.println("after delete, B2|E1: " + implementations.findByBizIdentifyCodeExtensionCode("B2", "E1"));
        implementations.clean();

        ExtensionRepository extensions = context.getBean(ExtensionRepository.class);
        extensions.save(point("E1"));
        extensions.save(point("E2"));
        extensions.update(point("E1"));
        System.out.println("extension E1: " + extensions.findByExtensionCode("E1").getExtensionCode());
        // E1 is saved and then updated, so the printed collection is expected to contain E1 and
        // E2, each once.
        System.out.println("extension codes: " + extensions.findAllExtesionKey());
        extensions.delete("E1");
        System.out.println("after delete, E1: " + extensions.findByExtensionCode("E1"));
        extensions.clean();

        TenantAbilityRepository abilities = context.getBean(TenantAbilityRepository.class);
        abilities.save(ability("S1"));
        abilities.save(ability("S2"));
        abilities.update(ability("S2"));
        System.out.println("S2|T1|A1: " + abilities.findByTenantCodeAndAbilityCode("S2", "T1", "A1").getScenarioCode());
        abilities.delete("S2", "T1", "A1");
        System.out.println("after delete, S2|T1|A1: " + abilities.findByTenantCodeAndAbilityCode("S2", "T1", "A1"));
        abilities.clean();

        UsageLogRedisRepository usageLogs = context.getBean(UsageLogRedisRepository.class);
        usageLogs.save(usageLog("A1|T1"));
        usageLogs.save(usageLog("A2|T1"));
        usageLogs.update(usageLog("A2|T1"));
        System.out.println("usage log A2|T1: " + usageLogs.findByAbilityAndTenantId("A2|T1").getAbilityIdAndtenantId());
        usageLogs.delete("A2|T1");
        System.out.println("after delete, A2|T1: " + usageLogs.findByAbilityAndTenantId("A2|T1"));
        usageLogs.clean();

        UserInfoRepository users = context.getBean(UserInfoRepository.class);
        // The second argument is the session lifetime. The test expects a value of 1 to expire
        // within 1.5 seconds, which fits a value in seconds.
        users.setUser(new LoginUser("session-1"), 60);
        System.out.println("session-1: " + users.getUser("session-1").getSessionId());
        users.deleteUser("session-1");
        System.out.println("after delete, session-1: " + users.getUser("session-1"));

        // This runs after the user session has been deleted. No clean call is made for users.
        context.close();
    }
}

/*
 * Drives the agent against a live identity centre: setConfigProps is expected to reject an
 * unreachable server, an unknown application and cache settings that disagree with the server,
 * while a good config lets startupAll bring services up and shutdownAll close the Spring context.
 */
package com.evtevia.isc.service.adapter.factory.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtevia.isc.service.adapter.exception.ISCServiceAgentException;
import com.evtevia.isc.service.adapter.factory.AdapterFactory;
import com.evtevia.isc.service.adapter.factory.agent.config.Config;
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigHolder;
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.ConfigurableApplicationContext;

import standin.isc.IdentityCentre;

/** The agent checks the server, takes the application, refuses a cache-status mismatch, starts and stops. */
class FrontLoadedAgentTest {

    /**
     * JUnit creates a new test instance per method, so each test starts its own centre and
     * stopCentre stops it.
     */
    private final IdentityCentre centre = start();

    private final IFrontLoadedAgent agent = FrontLoadedAgantManage.getInstance();

    /**
     * Wraps the checked exception so start can be used in a field initializer.
     */
    private static IdentityCentre start() {
        try {
            return new IdentityCentre().start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @AfterEach
    void stopCentre() {
        centre.stop();
    }

    @Test
    void startsOnAReachableServerAndAKnownApplicationAndStops() throws Exception {
        // security is an application the centre knows and does not cache for.
        agent.setConfigProps(config(centre.baseUrl(), "security"));
        agent.startupAll();
        // The application's name on the centre also becomes the log config's invoking system name.
        assertEquals("Security", ConfigHolder.getApplication().getName());
        assertEquals("Security", ConfigHolder.getServiceAgentConfiguration().getLogConfig().getInvokeSysName());
        // A service call succeeds once started.
        assertTrue(AdapterFactory.getResourceService().hasPermitUserFuncId("U04", "F01"));

        agent.shutdownAll();
        assertFalse(((ConfigurableApplicationContext) AdapterFactory.getApplicationContext()).isActive());
    }

    @Test
    void refusesAnUnreachableServerAnUnknownApplicationAndACacheStatusMismatch() throws Exception {
        ISCServiceAgentException noServer = assertThrows(ISCServiceAgentException.class,
                () -> agent.setConfigProps(config(centre.baseUrl() + "-nothing", "security")));
        // The message is passed as the assertion message so a failure shows the actual text.
        assertTrue(noServer.getMessage().contains("无法连接"), noServer.getMessage());

        ISCServiceAgentException unknown = assertThrows(ISCServiceAgentException.class,
                () -> agent.setConfigProps(config(centre.baseUrl(), "nothing")));
        // The centre's own error sits two causes down, under the agent's exception.
        assertEquals("no application with id nothing", unknown.getCause().getCause().getMessage());

        // the server caches for the portal, this agent does not
        ISCServiceAgentException serverOn = assertThrows(ISCServiceAgentException.class,
                () -> agent.setConfigProps(config(centre.baseUrl(), "portal")));
        assertTrue(serverOn.getMessage().contains("缓存状态不一致"), serverOn.getMessage());

        // this agent caches for the application, the server does not (the broker is never reached)
        Config cached = config(centre.baseUrl(), "security");
        // Setting a cache URI is what turns agent-side caching on in this config.
        cached.setCacheJmsURI("vm://isc-agent-test");
        ISCServiceAgentException agentOn = assertThrows(ISCServiceAgentException.class, () -> agent.setConfigProps(cached));
        assertTrue(agentOn.getMessage().startsWith("服务端缓存关闭[false]"), agentOn.getMessage());
    }

    private static Config config(String uri, String appId) {
        Config config = ConfigManager.create(uri);
        config.setAppId(appId);
        return config;
    }
}

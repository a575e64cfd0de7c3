/*
 * Starts an IdentityCentre and the agent singleton configured for one application, switches the
 * server-side cache status on through the agent check service, then runs a HeartbeatTask and polls
 * until that status reads false again. The heartbeat, the agent and the centre are stopped in a
 * finally block, so they are released even when the assertion fails.
 */
package com.evtevia.isc.service.adapter.factory.agent.heartbeat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtevia.isc.service.adapter.common.ObjectFactory;
import com.evtevia.isc.service.adapter.factory.agent.FrontLoadedAgantManage;
import com.evtevia.isc.service.adapter.factory.agent.IFrontLoadedAgent;
import com.evtevia.isc.service.adapter.factory.agent.config.Config;
import com.evtevia.isc.service.adapter.factory.agent.config.ConfigManager;
import com.evtevia.isc.service.adapter.factory.agent.config.IAgentCheckService;

import org.junit.jupiter.api.Test;

import standin.isc.IdentityCentre;

/** The heartbeat brings the server's cache status back in step with the agent's. */
class HeartbeatTaskTest {

    private static final String APP = "security";

    @Test
    void turnsTheServersCacheStatusOffWhileTheAgentCachesNothing() throws Exception {
        IdentityCentre centre = new IdentityCentre().start(0);
        IFrontLoadedAgent agent = FrontLoadedAgantManage.getInstance();
        Config config = ConfigManager.create(centre.baseUrl());
        config.setAppId(APP);
        agent.setConfigProps(config);
        agent.startupAll();
        IAgentCheckService check = ObjectFactory.getAgentCheckService();
        // the server's status is switched on behind the agent's back
        check.setCacheStatus(APP, true);
        assertTrue(check.getCacheStatus(APP));

        HeartbeatTask heartbeat = new HeartbeatTask(APP, check);
        // The status is polled after this call rather than read once, allowing up to 5000 ms in 20
        // ms steps for the heartbeat to reset it.
        heartbeat.checkCacheStatus(0, 50);
        try {
            long end = System.currentTimeMillis() + 5000;
            while (check.getCacheStatus(APP) && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            // The loop ends either when the status turned false or when the deadline passed, and
            // only the first case passes here.
            assertFalse(check.getCacheStatus(APP));
        } finally {
            heartbeat.stop();
            agent.shutdownAll();
            centre.stop();
        }
    }
}

/*
 * Checks that the agent configuration held statically by ConfigHolder is filled from four servlet
 * context parameters when the server starts on a random port. An IdentityCentre and a message
 * broker are started inside the dynamic-property callback, and their addresses become those
 * parameters. The test then reads the agent's service URI, app id, application and cache/log flags
 * back from ConfigHolder, and both servers are stopped after all tests.
 */
package com.dorlera.oauth2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtevia.isc.service.adapter.factory.agent.config.ConfigHolder;

import org.apache.activemq.broker.BrokerService;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import standin.StandIns;
import standin.isc.IdentityCentre;

/**
 * The identity-centre agent starts with the server, on the four context parameters of its
 * settings: the stand-in identity centre, the application portal (which it caches for) and a broker.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT,
        properties = "default.datasource.jdbc-url=jdbc:h2:mem:oauth2-agent;DB_CLOSE_DELAY=-1")
class IscAgentStartTest {

    private static IdentityCentre centre;
    private static BrokerService broker;

    /**
     * Both servers start here so their addresses exist when the properties are registered; the
     * static fields keep them so stop can shut them down.
     */
    @DynamicPropertySource
    static void agentParameters(DynamicPropertyRegistry registry) throws Exception {
        centre = new IdentityCentre().start(0);
        broker = StandIns.broker(0);
        // The first transport connector's URI serves as both the cache broker and the log broker
        // address.
        String brokerUrl = broker.getTransportConnectors().get(0).getConnectUri().toString();
        registry.add("server.servlet.context-parameters.iscServiceURI", centre::baseUrl);
        // The agent looks this app id up in the centre; the test expects the application name that
        // comes back.
        registry.add("server.servlet.context-parameters.iscInvokeAppId", () -> "portal");
        registry.add("server.servlet.context-parameters.iscCacheJmsURI", () -> brokerUrl);
        registry.add("server.servlet.context-parameters.iscLogJmsURI", () -> brokerUrl);
    }

    @AfterAll
    static void stop() throws Exception {
        broker.stop();
        centre.stop();
    }

    @Test
    void agentTakesTheApplicationFromTheIdentityCentreAndCachesAndLogsOnTheBroker() {
        // The service URI is expected to equal the context parameter exactly.
        assertEquals(centre.baseUrl(), ConfigHolder.getServiceAgentConfiguration().getServiceURI());
        assertEquals("portal", ConfigHolder.getAppId());
        assertEquals("Staff portal", ConfigHolder.getApplication().getName());
        // Both flags are expected true because a JMS URI was given for the cache and for the log.
        assertTrue(ConfigHolder.iscache());
        assertTrue(ConfigHolder.islog());
    }
}

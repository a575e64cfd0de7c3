package com.dorlera.oauth2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evtevia.isc.service.adapter.factory.agent.config.ConfigHolder;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import standin.isc.IdentityCentre;

/** Job P12: the identity-centre agent starts with the server, on the context parameters of its settings. */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT,
        properties = "default.datasource.jdbc-url=jdbc:h2:mem:oauth2-agent;DB_CLOSE_DELAY=-1")
class IscAgentStartTest {

    private static final IdentityCentre CENTRE = start();

    private static IdentityCentre start() {
        try {
            return new IdentityCentre().start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @DynamicPropertySource
    static void agentParameters(DynamicPropertyRegistry registry) {
        registry.add("server.servlet.context-parameters.iscServiceURI", CENTRE::baseUrl);
        registry.add("server.servlet.context-parameters.iscInvokeAppId", () -> "security");
    }

    @AfterAll
    static void stopCentre() {
        CENTRE.stop();
    }

    @Test
    void agentTakesTheApplicationFromTheIdentityCentre() {
        assertEquals(CENTRE.baseUrl(), ConfigHolder.getServiceAgentConfiguration().getServiceURI());
        assertEquals("security", ConfigHolder.getAppId());
        assertEquals("Security", ConfigHolder.getApplication().getName());
    }
}

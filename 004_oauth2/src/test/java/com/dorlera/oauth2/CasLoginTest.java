/*
 * Runs the OAuth2 server with login.mode=cas against an in-process IdentityCentre, so a password
 * grant is decided by the centre and not by the local account's stored hash. The centre starts
 * when the class is initialized, on a port the system picks. Its base URL is fed into
 * isc.server.url through a dynamic property, and it is stopped once after all tests. Each grant
 * sends the client secret and the password SM2-encrypted with the backend public key.
 */
package com.dorlera.oauth2;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.KeyType;

import com.jayway.jsonpath.JsonPath;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

import standin.isc.IdentityCentre;

/** In login.mode=cas the identity centre (the stand-in, on a free port) checks the password of a password grant. */
@SpringBootTest(properties = { "login.mode=cas", "spring.sql.init.data-locations=classpath:test-data.sql",
        "default.datasource.jdbc-url=jdbc:h2:mem:oauth2-cas;DB_CLOSE_DELAY=-1" })
@AutoConfigureMockMvc
class CasLoginTest {

    // Built during class initialization, which happens before Spring can call identityCentre, so
    // the URL supplier registered there finds a centre that is already running.
    private static final IdentityCentre CENTRE = start();

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    // Public half of the backend SM2 key pair from the application settings; password encrypts
    // both secrets with it before posting.
    @Value("${sm2.backend.public-key}")
    private String sm2PublicKey;

    // Port 0 lets the system choose a free port. The checked IOException is wrapped because a
    // static field initializer cannot throw it.
    private static IdentityCentre start() {
        try {
            return new IdentityCentre().start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @DynamicPropertySource
    static void identityCentre(DynamicPropertyRegistry registry) {
        // Registered as a method reference, so baseUrl is read when Spring resolves the property,
        // not at registration.
        registry.add("isc.server.url", CENTRE::baseUrl);
    }

    @AfterAll
    static void stopCentre() {
        CENTRE.stop();
    }

    // A new SM2 instance is built for each secret, and each call returns the ciphertext as hex.
    private ResultActions password(String username, String password) throws Exception {
        return mvc.perform(post("/oauth/token").param("client_id", "app")
                .param("client_secret", SmUtil.sm2(null, sm2PublicKey).encryptHex("app-secret", KeyType.PublicKey))
                .param("grant_type", "password").param("username", username)
                .param("password", SmUtil.sm2(null, sm2PublicKey).encryptHex(password, KeyType.PublicKey)));
    }

    @Test
    void passwordGrantIsCheckedByTheIdentityCentre() throws Exception {
        // the local account; its stored password ("Passw0rd") is not the one the identity centre holds
        jdbc.update("insert into sys_user (user_name, password, enabled_flag, lock_flag, fail_times)"
                + " values ('zhangwei', '75a00e31f0018497534b1f75d364e1f5', '1', '0', 0)");

        // The account's stored hash belongs to a different password, so this grant succeeds only
        // if the centre accepts the password.
        String body = password("zhangwei", "Zw@12345").andExpect(status().isOk())
                .andExpect(jsonPath("$.access_token").isNotEmpty())
                .andReturn().getResponse().getContentAsString();
        // check_token maps the issued token back to the local user name, so the account found
        // locally is the one the token carries.
        mvc.perform(post("/oauth/check_token").param("token", (String) JsonPath.read(body, "$.access_token")))
                .andExpect(jsonPath("$.user_name").value("zhangwei"));

        // The password behind the local hash is refused with invalid_grant, so in this mode the
        // local hash is not tried as a fallback.
        password("zhangwei", "Passw0rd").andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.error").value("invalid_grant"));
    }
}

/*
 * Drives the OAuth2 server's token, check_token, revoke, authorize and login endpoints through
 * MockMvc with the client app and the accounts loaded from test-data.sql. The token helper adds
 * the client id and an SM2-encrypted client secret, appends further name/value pairs, and field
 * reads single values from the JSON reply with JsonPath. Several tests read or change sys_user and
 * sys_audit_log through JdbcTemplate to check side effects such as fail counts, lock flags and
 * logout audit rows. The tests of the class share one application context, so rows one test
 * changes remain for the others.
 */
package com.dorlera.oauth2;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.hasItem;
import static org.springframework.security.test.web.servlet.request.SecurityMockMvcRequestPostProcessors.csrf;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrlPattern;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.KeyType;

import com.aldenex.mobile.client.message.api.utils.EnDecryptUtil;
import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The jobs of the OAuth2 server through its real filter chain, with the main settings and schema
 * and the client and accounts of test-data.sql.
 */
@SpringBootTest(properties = "spring.sql.init.data-locations=classpath:test-data.sql")
@AutoConfigureMockMvc
class OAuth2ServerTest {

    /**
     * The password used for every account that a test expects to log in.
     */
    private static final String PASSWORD = "Passw0rd";

    @Autowired
    private MockMvc mvc;
    @Autowired
    private JdbcTemplate jdbc;
    @Value("${sm2.backend.public-key}")
    private String sm2PublicKey;
    /**
     * The SM4 key and the SM2 public key are used only to build an encrypted isc_st ticket.
     */
    @Value("${isc.sgcc.sm4-key}")
    private String iscSm4Key;
    @Value("${isc.sgcc.sm2-public-key}")
    private String iscSm2PublicKey;

    /**
     * Returns hex ciphertext. SM2 encryption uses a random value each time, so the same text gives
     * a different string on each call.
     */
    private String sm2(String text) {
        return SmUtil.sm2(null, sm2PublicKey).encryptHex(text, KeyType.PublicKey);
    }

    /**
     * params are name/value pairs. For example, token("grant_type", "refresh_token",
     * "refresh_token", x) adds two parameters, and an odd count throws
     * ArrayIndexOutOfBoundsException at the last name.
     */
    private ResultActions token(String... params) throws Exception {
        MockHttpServletRequestBuilder request = post("/oauth/token")
                .param("client_id", "app").param("client_secret", sm2("app-secret"));
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mvc.perform(request);
    }

    /**
     * Only the password is encrypted; the user name is sent as plain text.
     */
    private ResultActions password(String username, String password) throws Exception {
        return token("grant_type", "password", "username", username, "password", sm2(password));
    }

    /**
     * The generic return of JsonPath.read is inferred as String here, so a non-string field fails
     * with ClassCastException.
     */
    private static String field(ResultActions result, String name) throws Exception {
        return JsonPath.read(result.andReturn().getResponse().getContentAsString(), "$." + name);
    }

    private ResultActions checkToken(String token) throws Exception {
        return mvc.perform(post("/oauth/check_token").param("token", token));
    }

    @Test
    void passwordGrantIssuesTokensAndRefusesBadCredentials() throws Exception {
        password("alice", PASSWORD).andExpect(status().isOk())
                .andExpect(jsonPath("$.access_token").isNotEmpty())
                .andExpect(jsonPath("$.refresh_token").isNotEmpty());

        // A wrong password and an unknown user both get 400 with invalid_grant, so the reply does
        // not show which one failed.
        password("alice", "wrong").andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.error").value("invalid_grant"));
        password("nobody", PASSWORD).andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.error").value("invalid_grant"));
    }

    @Test
    void outsideUserGetsRoleOutUser() throws Exception {
        // The check is made on the check_token reply, which lists the authorities stored with the
        // token.
        ResultActions ok = password("outsider", PASSWORD).andExpect(status().isOk());
        checkToken(field(ok, "access_token"))
                .andExpect(jsonPath("$.authorities", hasItem("ROLE_OUT_USER")));
    }

    @Test
    void disabledAndLockedAccountsAreRefusedAndExpiredLockIsLifted() throws Exception {
        // The next two accounts are refused with invalid_grant even though the password is right;
        // by the test name, one is disabled and one is locked.
        password("bob", PASSWORD).andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.error").value("invalid_grant"));
        password("carol", PASSWORD).andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.error").value("invalid_grant"));

        // The third account logs in, and its lock_flag reads back as "0" afterwards, so the lock
        // is cleared in the table as well as ignored.
        password("dave", PASSWORD).andExpect(status().isOk());
        assertThat(jdbc.queryForObject("select lock_flag from sys_user where user_name = 'dave'", String.class))
                .isEqualTo("0");
    }

    @Test
    void successfulLoginResetsFailCount() throws Exception {
        // Writes a non-zero count first so the reset is visible; the login must bring it back to
        // 0.
        jdbc.update("update sys_user set fail_times = 3 where user_name = 'alice'");
        password("alice", PASSWORD).andExpect(status().isOk());
        assertThat(jdbc.queryForObject("select fail_times from sys_user where user_name = 'alice'", Integer.class))
                .isZero();
    }

    @Test
    void clientCredentialsGrantIssuesToken() throws Exception {
        // client_credentials gives no refresh token, and check_token names the client because no
        // user is involved.
        ResultActions ok = token("grant_type", "client_credentials").andExpect(status().isOk())
                .andExpect(jsonPath("$.refresh_token").doesNotExist());
        checkToken(field(ok, "access_token")).andExpect(jsonPath("$.client_id").value("app"));

        // Built without token because that helper always sends the right secret; a wrong client
        // secret gets 401, not the 400 that a bad user password gets.
        mvc.perform(post("/oauth/token").param("grant_type", "client_credentials")
                .param("client_id", "app").param("client_secret", sm2("other-secret")))
                .andExpect(status().isUnauthorized());
    }

    @Test
    void refreshTokenWorksOnce() throws Exception {
        ResultActions first = password("alice", PASSWORD).andExpect(status().isOk());
        String refreshToken = field(first, "refresh_token");

        // The refresh token from the first login is exchanged for a new pair.
        ResultActions refreshed = token("grant_type", "refresh_token", "refresh_token", refreshToken)
                .andExpect(status().isOk());
        // The refreshed access token is expected to differ from the first one.
        assertThat(field(refreshed, "access_token")).isNotEqualTo(field(first, "access_token"));
        checkToken(field(refreshed, "access_token")).andExpect(jsonPath("$.user_name").value("alice"));

        // Sending the same refresh token a second time fails with invalid_grant, so each refresh
        // token is accepted once.
        token("grant_type", "refresh_token", "refresh_token", refreshToken).andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.error").value("invalid_grant"));
    }

    @Test
    void checkTokenTellsUserAuthoritiesAndClient() throws Exception {
        String accessToken = field(password("alice", PASSWORD), "access_token");
        checkToken(accessToken).andExpect(status().isOk())
                .andExpect(jsonPath("$.user_name").value("alice"))
                .andExpect(jsonPath("$.authorities", hasItem("ROLE_USER")))
                .andExpect(jsonPath("$.client_id").value("app"));

        // An unknown token gets 400 with invalid_token, not 401.
        checkToken("unknown-token").andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.error").value("invalid_token"));
    }

    @Test
    void revokeLogsOutAndAuditsIt() throws Exception {
        String accessToken = field(password("erin", PASSWORD).andExpect(status().isOk()), "access_token");

        // The token is passed as tokenValue, and the JSON reply carries success true.
        mvc.perform(post("/oauth/revoke").param("tokenValue", accessToken)).andExpect(status().isOk())
                .andExpect(jsonPath("$.success").value(true));

        // Exactly one logout row is expected for this account, so other tests must not revoke
        // tokens of the same account.
        assertThat(jdbc.queryForObject("select count(*) from sys_audit_log where user_name = 'erin'"
                + " and operation = 'logout'", Integer.class)).isEqualTo(1);
        // After revocation the same token is refused by check_token.
        checkToken(accessToken).andExpect(status().isBadRequest());
    }

    @Test
    void iscStGrantLogsInTheUserOfTheTicket() throws Exception {
        // The ticket is a JSON object with userName, encrypted with the SM4 key and the SM2 public
        // key; the grant logs in the user it names.
        String st = EnDecryptUtil.transferEncrypt("{\"userName\":\"alice\"}", iscSm4Key, iscSm2PublicKey);
        ResultActions ok = token("grant_type", "isc_st", "st", st).andExpect(status().isOk());
        checkToken(field(ok, "access_token")).andExpect(jsonPath("$.user_name").value("alice"));

        char last = st.charAt(st.length() - 1);
        // The last character is swapped between '0' and '1'; any other character becomes '0'. For
        // example, a ticket ending in 'f' ends in '0', so the tampered ticket always differs in
        // one character and keeps its length.
        String tampered = st.substring(0, st.length() - 1) + (last == '0' ? '1' : '0');
        token("grant_type", "isc_st", "st", tampered).andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.error").value("invalid_grant"));
    }

    @Test
    void loggedInUserGetsAuthorizationCode() throws Exception {
        MockHttpServletRequestBuilder authorize = get("/oauth/authorize").param("response_type", "code")
                .param("client_id", "app").param("redirect_uri", "http://localhost/callback");
        // Without a session, authorize redirects to the login page.
        mvc.perform(authorize).andExpect(redirectedUrlPattern("**/login"));

        // The form login needs a CSRF token and the SM2-encrypted password; the session it returns
        // holds the logged-in user for the next request.
        MockHttpSession session = (MockHttpSession) mvc.perform(post("/login").with(csrf())
                        .param("username", "alice").param("password", sm2(PASSWORD)))
                .andExpect(redirectedUrl("/")).andReturn().getRequest().getSession();
        // With that session, authorize redirects straight to the callback carrying a code.
        String location = mvc.perform(authorize.session(session))
                .andExpect(redirectedUrlPattern("http://localhost/callback?code=*"))
                .andReturn().getResponse().getRedirectedUrl();

        // indexOf + 5 skips the five characters of "code="; for ".../callback?code=Ab12" the code
        // is "Ab12". Everything after that point is taken, including any later parameters.
        String code = location.substring(location.indexOf("code=") + 5);
        // The redirect_uri is sent again with the same value used on authorize.
        ResultActions ok = token("grant_type", "authorization_code", "code", code,
                "redirect_uri", "http://localhost/callback").andExpect(status().isOk());
        checkToken(field(ok, "access_token")).andExpect(jsonPath("$.user_name").value("alice"));
    }
}

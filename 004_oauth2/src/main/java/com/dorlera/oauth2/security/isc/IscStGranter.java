/*
 * Issues OAuth2 tokens for the isc_st grant. IscSgccServerClient turns the st parameter into user
 * info JSON, and the userName found there becomes an authentication token with no credentials,
 * which the authentication manager then checks. AbstractTokenGranter calls getOAuth2Authentication
 * only for this grant type and turns the returned authentication into an access token.
 */
package com.dorlera.oauth2.security.isc;

import com.alibaba.fastjson2.JSON;
import com.dorlera.oauth2.config.IscSgccServerClient;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.authentication.AccountStatusException;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;
import org.springframework.security.oauth2.common.exceptions.InvalidGrantException;
import org.springframework.security.oauth2.provider.ClientDetails;
import org.springframework.security.oauth2.provider.ClientDetailsService;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.security.oauth2.provider.OAuth2Request;
import org.springframework.security.oauth2.provider.OAuth2RequestFactory;
import org.springframework.security.oauth2.provider.TokenRequest;
import org.springframework.security.oauth2.provider.token.AbstractTokenGranter;
import org.springframework.security.oauth2.provider.token.AuthorizationServerTokenServices;
import org.springframework.util.StringUtils;

/**
 * i国网ST授权方式：grant_type=isc_st，参数st为i国网加密的用户信息，解密后按用户名认证（不校验密码）
 */
public class IscStGranter extends AbstractTokenGranter {

    private static final String GRANT_TYPE = "isc_st";

    private static final String PARAM_ST = "st";

    /**
     * 解密后用户信息中的用户名字段
     */
    private static final String USER_NAME = "userName";

    private final AuthenticationManager authenticationManager;

    /**
     * Set through the setter rather than the constructor; it must be in place before any token
     * request.
     */
    private IscSgccServerClient iscSgccServerClient;

    public IscStGranter(AuthenticationManager authenticationManager, AuthorizationServerTokenServices tokenServices,
                        ClientDetailsService clientDetailsService, OAuth2RequestFactory requestFactory) {
        super(tokenServices, clientDetailsService, requestFactory, GRANT_TYPE);
        this.authenticationManager = authenticationManager;
    }

    public void setIscSgccServerClient(IscSgccServerClient iscSgccServerClient) {
        this.iscSgccServerClient = iscSgccServerClient;
    }

    @Override
    protected OAuth2Authentication getOAuth2Authentication(ClientDetails client, TokenRequest tokenRequest) {
        // A mutable copy of the request parameters, later attached to the token as its details.
        Map<String, String> parameters = new LinkedHashMap<>(tokenRequest.getRequestParameters());
        String username;
        try {
            // Any runtime failure while fetching or parsing the user info becomes invalid_grant
            // with a fixed message; the original exception is not kept.
            username = JSON.parseObject(iscSgccServerClient.requestUserInfo(parameters.get(PARAM_ST)))
                    .getString(USER_NAME);
        } catch (RuntimeException e) {
            throw new InvalidGrantException("i国网ST无效");
        }
        // A blank or absent userName is refused before authentication is attempted.
        if (!StringUtils.hasText(username)) {
            throw new InvalidGrantException("i国网用户信息中无用户名");
        }

        // Null credentials: only the user name goes to the authentication manager.
        Authentication userAuth = new IscAuthenticationToken(username, null);
        ((AbstractAuthenticationToken) userAuth).setDetails(parameters);
        try {
            // Account-state errors, such as a locked or disabled account, and bad credentials
            // become invalid_grant with the original message; other authentication errors
            // propagate unchanged.
            userAuth = authenticationManager.authenticate(userAuth);
        } catch (AccountStatusException | BadCredentialsException e) {
            throw new InvalidGrantException(e.getMessage());
        }
        // A manager that returns null or an unauthenticated token is rejected too.
        if (userAuth == null || !userAuth.isAuthenticated()) {
            throw new InvalidGrantException("Could not authenticate user: " + username);
        }

        // The stored OAuth2 request comes only from the client and the token request; the st user
        // info contributes just the user name.
        OAuth2Request storedOAuth2Request = getRequestFactory().createOAuth2Request(client, tokenRequest);
        return new OAuth2Authentication(storedOAuth2Request, userAuth);
    }
}

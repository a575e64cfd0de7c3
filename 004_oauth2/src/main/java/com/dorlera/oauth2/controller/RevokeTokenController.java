/*
 * Exposes an endpoint that revokes an OAuth2 token. Before revoking, it looks up the token's user
 * and records a logout audit entry. Any failure during that lookup or audit is logged and
 * swallowed, so revocation still runs.
 */
package com.dorlera.oauth2.controller;

import com.dorlera.common.util.WebUtilsPro;
import com.dorlera.common.vo.ResponseResult;
import com.dorlera.oauth2.aop.service.AuditService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.security.oauth2.provider.token.ConsumerTokenServices;
import org.springframework.security.oauth2.provider.token.ResourceServerTokenServices;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class RevokeTokenController {

    private static final Logger log = LoggerFactory.getLogger(RevokeTokenController.class);

    @Autowired
    private ConsumerTokenServices tokenServices;

    @Autowired
    private ResourceServerTokenServices serverTokenServices;

    @Autowired
    private AuditService auditService;

    /**
     * No HTTP method is restricted, and tokenValue binds from the request parameter of the same
     * name.
     */
    @RequestMapping("/oauth/revoke")
    public ResponseResult<?> revokeToken(String tokenValue) {
        try {
            OAuth2Authentication oauth2Authentication = serverTokenServices.loadAuthentication(tokenValue);
            if (oauth2Authentication != null) {
                Authentication authentication = oauth2Authentication.getUserAuthentication();
                if (authentication != null) {
                    // The principal is assumed to be Spring Security's User; any other type throws
                    // ClassCastException, which the catch below absorbs.
                    String username = ((User) authentication.getPrincipal()).getUsername();
                    auditService.saveLogoutLog(WebUtilsPro.getRequest(), username);
                }
            }
        } catch (Exception e) {
            log.error("", e);
        }

        // Runs outside the try so the token is revoked even when loading or auditing failed; the
        // boolean result is ignored, so the response is success whether or not a token was found.
        tokenServices.revokeToken(tokenValue);
        return ResponseResult.success();
    }

}

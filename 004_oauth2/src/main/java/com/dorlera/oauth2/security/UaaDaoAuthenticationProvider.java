/*
 * Extends the DAO authentication provider so that a successful password check resets the user's
 * failed-login counter.
 */
package com.dorlera.oauth2.security;

import com.dorlera.common.util.WebUtilsPro;
import com.dorlera.oauth2.aop.service.AuditService;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.authentication.dao.DaoAuthenticationProvider;
import org.springframework.security.core.userdetails.UserDetails;

public class UaaDaoAuthenticationProvider extends DaoAuthenticationProvider {

    @Autowired
    private AuditService auditService;

    @Override
    protected void additionalAuthenticationChecks(UserDetails userDetails,
                                                  UsernamePasswordAuthenticationToken authentication) {
        // The superclass throws on a wrong password, so the reset below runs only after the
        // password matched.
        super.additionalAuthenticationChecks(userDetails, authentication);
        // The username is read from the request parameter, not the token principal; requireNonNull
        // throws NullPointerException outside a request.
        String username = Objects.requireNonNull(WebUtilsPro.getRequest()).getParameter("username");
        auditService.resetFailTimes(username);
    }
}

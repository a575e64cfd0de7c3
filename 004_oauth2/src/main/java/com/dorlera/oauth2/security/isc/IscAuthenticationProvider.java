/*
 * A DAO provider that handles only IscAuthenticationToken and skips the password comparison.
 * Authentication succeeds once the user loads and passes the inherited account status checks.
 */
package com.dorlera.oauth2.security.isc;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.authentication.dao.DaoAuthenticationProvider;
import org.springframework.security.core.userdetails.UserDetails;

public class IscAuthenticationProvider extends DaoAuthenticationProvider {

    @Override
    protected void additionalAuthenticationChecks(UserDetails userDetails,
                                                  UsernamePasswordAuthenticationToken authentication) {
        // 跳过密码检查
    }

    @Override
    public boolean supports(Class<?> authentication) {
        // Plain UsernamePasswordAuthenticationToken instances are not accepted here and are left
        // to other providers.
        return IscAuthenticationToken.class.isAssignableFrom(authentication);
    }
}

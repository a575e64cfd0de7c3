/*
 * A subclass of the username-password token whose type alone routes authentication to
 * IscAuthenticationProvider.
 */
package com.dorlera.oauth2.security.isc;

import java.util.Collection;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

public class IscAuthenticationToken extends UsernamePasswordAuthenticationToken {

    /**
     * Creates an unauthenticated token; the three-argument constructor below creates an
     * authenticated one with the given authorities.
     */
    public IscAuthenticationToken(Object principal, Object credentials) {
        super(principal, credentials);
    }

    public IscAuthenticationToken(Object principal, Object credentials,
                                  Collection<? extends GrantedAuthority> authorities) {
        super(principal, credentials, authorities);
    }
}

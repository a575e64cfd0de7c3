/*
 * A BusinessException subtype whose four constructors pass their arguments unchanged to the
 * matching parent constructors. They cover an explicit code and message arguments, with or without
 * each. It adds no fields or logic, so catching it only separates it by type.
 */
package com.dorlera.common.exception;

public class OAuthException extends BusinessException {

    public OAuthException(String code, String message, Object[] args) {
        super(code, message, args);
    }

    public OAuthException(String code, String message) {
        super(code, message);
    }

    public OAuthException(String message, Object[] args) {
        super(message, args);
    }

    public OAuthException(String message) {
        super(message);
    }
}

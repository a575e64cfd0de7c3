/*
 * Unchecked, so callers need not declare it; the second constructor also keeps the underlying
 * cause.
 */
package com.aldenex.mobile.client.message.api.exception;

/**
 * 企微消息客户端初始化异常
 */
public class InitException extends RuntimeException {
    public InitException(String message) {
        super(message);
    }

    public InitException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Unchecked error that keeps the gateway's returned code next to its message, so callers can
 * branch on the code.
 */
package com.aldenex.mobile.client.message.api.exception;

/**
 * 企微消息接口返回非成功码时抛出的异常
 */
public class MsgRequestException extends RuntimeException {
    private final String code;

    public MsgRequestException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

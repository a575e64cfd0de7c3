/*
 * Unchecked exception with empty, message-only and message-with-cause constructors, so callers
 * need not declare it.
 */
package com.aldenex.mobile.client.message.api.exception;

/**
 * 企微消息接口抛出的异常
 */
public class MsgBaseException extends RuntimeException {

    public MsgBaseException() {
    }

    public MsgBaseException(String message) {
        super(message);
    }

    public MsgBaseException(String message, Throwable cause) {
        super(message, cause);
    }
}

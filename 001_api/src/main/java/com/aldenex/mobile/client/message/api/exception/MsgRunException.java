/*
 * A separate unchecked exception with the same three constructors, so it can be caught apart from
 * MsgBaseException.
 */
package com.aldenex.mobile.client.message.api.exception;

/**
 * 企微消息接口自定义异常
 */
public class MsgRunException extends RuntimeException {

    public MsgRunException() {
    }

    public MsgRunException(String message) {
        super(message);
    }

    public MsgRunException(String message, Throwable cause) {
        super(message, cause);
    }
}

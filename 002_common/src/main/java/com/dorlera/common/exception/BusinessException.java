/*
 * Unchecked business error that can carry a code and message arguments besides the message. Each
 * shorter constructor delegates to the three-argument one and passes null for whatever it omits,
 * so getCode and getArgs may return null.
 */
package com.dorlera.common.exception;

/**
 * 业务异常：携带错误码、消息及消息参数
 */
public class BusinessException extends RuntimeException {

    private final String code;

    private final Object[] args;

    public BusinessException(String code, String message, Object[] args) {
        super(message);
        this.code = code;
        this.args = args;
    }

    public BusinessException(String code, String message) {
        this(code, message, null);
    }

    public BusinessException(String message, Object[] args) {
        this(null, message, args);
    }

    public BusinessException(String message) {
        this(null, message, null);
    }

    public String getCode() {
        return code;
    }

    public Object[] getArgs() {
        return args;
    }
}

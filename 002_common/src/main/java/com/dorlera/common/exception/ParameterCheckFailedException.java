/*
 * Every message is the fixed prefix, a colon, then the caller's text. For example, "x" becomes
 * "参数校验出错:x", and null becomes "参数校验出错:null".
 */
package com.dorlera.common.exception;

public class ParameterCheckFailedException extends BusinessException{
    private static final String MESSAGE_PREFIX = "参数校验出错";

    public ParameterCheckFailedException(String message) {
        super(MESSAGE_PREFIX + ":" + message);
    }
}

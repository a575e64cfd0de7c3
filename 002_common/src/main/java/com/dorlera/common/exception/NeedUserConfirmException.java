package com.dorlera.common.exception;

public class NeedUserConfirmException extends BusinessException {
    /**
     * The code is always "1001"; only the message differs between instances.
     */
    public NeedUserConfirmException(String message) {
        super("1001",message);
    }
}

/*
 * A BusinessException whose code is fixed to Constants.ResponseCode.NEED_USER_CONFIRM, so callers
 * supply only the message.
 */
package com.dorlera.common.exception;

import com.dorlera.common.constant.Constants;

public class NeedUserConfirmException extends BusinessException {
    public NeedUserConfirmException(String message) {
        super(Constants.ResponseCode.NEED_USER_CONFIRM,message);
    }
}

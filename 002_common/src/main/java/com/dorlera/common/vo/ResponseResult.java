/*
 * Wraps a service reply in one envelope holding a success flag, a result code, a message and an
 * optional data payload. Every constructor and factory leads into the three-argument constructor,
 * which fills in a blank code or message from the success flag.
 */
package com.dorlera.common.vo;

import com.dorlera.common.constant.Constants.ResponseCode;

public class ResponseResult<T> {

    /**
     * 是否成功
     */
    private Boolean success;

    /**
     * 响应消息
     */
    private String message;

    /**
     * 响应码
     */
    private String resultCode;

    /**
     * 响应data
     */
    private T data;

    public ResponseResult() {
        this(true, ResponseCode.DEFAULT_SUCCESS_CODE, "处理成功");
    }

    /**
     * Passes nulls so that both the code and the message come from the defaults.
     */
    public ResponseResult(Boolean success) {
        this(success, null, null);
    }

    public ResponseResult(String message) {
        this(true, ResponseCode.DEFAULT_SUCCESS_CODE, message);
    }

    /**
     * A blank code becomes the default success or fail code. A null flag leaves the code null. For
     * example, (false, " ", null) ends with DEFAULT_FAIL_CODE and the failure text.
     */
    public ResponseResult(Boolean success, String resultCode, String message) {
        this.success = success;
        this.resultCode = resultCode;
        this.message = message;
        if (resultCode == null || resultCode.trim().isEmpty()) {
            if (Boolean.TRUE.equals(success)) {
                this.resultCode = ResponseCode.DEFAULT_SUCCESS_CODE;
            }
            if (Boolean.FALSE.equals(success)) {
                this.resultCode = ResponseCode.DEFAULT_FAIL_CODE;
            }
        }
        if (message == null || message.trim().isEmpty()) {
            if (success) {
                this.message = "处理成功";
            } else {
                this.message = "处理失败";
            }
        }
    }


    /**
     * The null message is replaced by the default failure text.
     */
    public static ResponseResult<?> fail() {
        return fail(null);
    }

    public static ResponseResult<?> fail(String message) {
        return new ResponseResult<>(false, ResponseCode.DEFAULT_FAIL_CODE, message);
    }

    /**
     * A blank resultCode still falls back to DEFAULT_FAIL_CODE.
     */
    public static ResponseResult<?> fail(String resultCode, String message) {
        return new ResponseResult<>(false, resultCode, message);
    }

    public static ResponseResult<?> success() {
        return success(null);
    }

    public static ResponseResult<?> success(String message) {
        return new ResponseResult<>(true, ResponseCode.DEFAULT_SUCCESS_CODE, message);
    }

    /**
     * Starts from the no-arg success defaults, then attaches data, which is the only way a factory
     * sets it.
     */
    public static <T> ResponseResult<T> successData(T data) {
        ResponseResult<T> responseResult = new ResponseResult<>();
        responseResult.setData(data);
        return responseResult;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getResultCode() {
        return resultCode;
    }

    public T getData() {
        return data;
    }

    /**
     * Setters store values as given and do not re-apply the constructor defaults.
     */
    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setData(T data) {
        this.data = data;
    }
}

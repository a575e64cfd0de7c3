/*
 * Wraps a result of any type with a flag telling whether that result is encrypted. The data
 * constructor marks it unencrypted, returnEncrypt builds the same wrapper with the flag set, and
 * the no-argument constructor also leaves the flag false.
 */
package com.aldenex.mobile.client.message.api.entity.encrypt;

import java.io.Serializable;

public class CommonResult<T> implements Serializable {
    private static final long serialVersionUID = -5822359250556676652L;
    /**
     * 返回结果是否加密
     */
    private boolean encrypt;
    private T result;

    public CommonResult() {
    }

    public CommonResult(T data) {
        this.encrypt = false;
        this.result = data;
    }

    public static <T> CommonResult<T> returnEncrypt(T data){
        CommonResult<T> result = new CommonResult<>();
        result.setEncrypt(true);
        result.setResult(data);
        return result;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}

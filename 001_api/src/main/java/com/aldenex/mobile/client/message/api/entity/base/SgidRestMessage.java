/*
 * Generic envelope that each gateway reply is read into: a string status code, a message and a
 * payload of type T. MsgClientTest expects a reply with any code other than the success code to
 * reach callers as a MsgRequestException carrying that code.
 */
package com.aldenex.mobile.client.message.api.entity.base;

import java.io.Serializable;

/**
 * 企微消息接口统一返回结构
 */
public class SgidRestMessage<T> implements Serializable {
    private static final long serialVersionUID = 4319547652410315337L;
    // 返回码，100001 为成功
    private String code;
    // 返回信息
    private String message;
    // 返回数据
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

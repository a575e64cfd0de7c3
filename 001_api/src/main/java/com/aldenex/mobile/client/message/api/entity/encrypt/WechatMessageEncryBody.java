/*
 * Pairs a producer id with a message body carried as one string; it is a serializable bean whose
 * fields start null and are filled through setters.
 */
package com.aldenex.mobile.client.message.api.entity.encrypt;

import java.io.Serializable;

public class WechatMessageEncryBody implements Serializable {

    /**
     * 生产方id
     */
    private String producerId;
    /**
     * 报文内容
     */
    private String data;


    public String getProducerId() {
        return producerId;
    }

    public void setProducerId(String producerId) {
        this.producerId = producerId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

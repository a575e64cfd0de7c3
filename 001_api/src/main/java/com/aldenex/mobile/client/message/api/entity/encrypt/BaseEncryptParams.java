/*
 * Groups the values an encrypted request is keyed by: producer id, SM4 key and app id. It is a
 * plain mutable holder with no checks, so any field left unset stays null.
 */
package com.aldenex.mobile.client.message.api.entity.encrypt;

public class BaseEncryptParams {
    // 生产方id
    private String producerId;
    // sm4的密码
    private String sm4Key;
    // 应用id
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getProducerId() {
        return producerId;
    }

    public void setProducerId(String producerId) {
        this.producerId = producerId;
    }

    public String getSm4Key() {
        return sm4Key;
    }

    public void setSm4Key(String sm4Key) {
        this.sm4Key = sm4Key;
    }
}

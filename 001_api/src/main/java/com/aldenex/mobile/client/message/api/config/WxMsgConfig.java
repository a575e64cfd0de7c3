/*
 * Holds the settings needed to reach the message service: a producer id, an SM4 key, an SM2 public
 * key and a base address that starts with a preset default. Values come in through the
 * three-argument constructor or the setters and are read back unchanged through the getters, with
 * no checks.
 */
package com.aldenex.mobile.client.message.api.config;

public class WxMsgConfig {
    public WxMsgConfig(){

    }

    /**
     * The base address is not a parameter here, so it keeps its preset default until setBaseUrl
     * replaces it.
     */
    public WxMsgConfig(String producerId,String sm4Key,String sm2PublicKey){
        this.producerId = producerId;
        this.sm4Key = sm4Key;
        this.sm2PublicKey = sm2PublicKey;
    }

    // 调用企微消息API接口地址
    private String baseUrl = "https://gateway.example:18443/message/server";
    // 生产方id
    private String producerId;
    // sm4算法的key
    private String sm4Key;
    // 企微消息的sm2公钥(用来加密数据传输)
    private String sm2PublicKey;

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

    public String getSm2PublicKey() {
        return sm2PublicKey;
    }

    public void setSm2PublicKey(String sm2PublicKey) {
        this.sm2PublicKey = sm2PublicKey;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}

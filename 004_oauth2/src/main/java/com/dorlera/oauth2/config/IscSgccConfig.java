/*
 * Holds the settings bound from the isc.sgcc.* properties. IscSgccServerClient uses them to
 * decrypt ST values with SM4/SM2 keys and to sign and send its token request.
 */
package com.dorlera.oauth2.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "isc.sgcc")
public class IscSgccConfig {

    /**
     * 接入系统查全网用户信息鉴权  业务系统的唯一标识，可申请获得
     */
    private String appId;

    /**
     * 接入系统查全网用户信息鉴权  业务系统的客户端密钥，可申请获得
     */
    private String clientSecret;

    /**
     * 接入系统查全网用户信息鉴权  业务系统鉴权签名密钥，可申请获得
     */
    private String signKey;

    /**
     * 接入系统查全网用户信息鉴权  调用查全网用户接口的域名地址
     */
    private String serviceUrl;

    /**
     * 接入系统查全网用户信息鉴权  查全网用户接口
     */
    private String userUrl;

    /**
     * 接入系统查全网用户信息鉴权  获取token的接口地址
     */
    private String tokenUrl;

    /**
     * 接入系统查全网客户端用户信息鉴权  解密用的sm4密钥
     */
    private String sm4Key;

    /**
     * 接入系统查全网客户端用户信息鉴权  解密用的私钥
     */
    private String sm2PrivateKey;

    /**
     * appId and clientSecret go into the token request body, and appId is also sent as the
     * X-Clientid header. signKey signs that body, tokenUrl is where it is posted, and sm4Key and
     * sm2PrivateKey are used when decrypting an ST.
     */
    public String getAppId() {
        return appId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public String getTokenUrl() {
        return tokenUrl;
    }

    public String getSm4Key() {
        return sm4Key;
    }

    public String getSm2PrivateKey() {
        return sm2PrivateKey;
    }

    /**
     * Spring Boot fills each field through its setter. For example, isc.sgcc.sign-key or
     * isc.sgcc.signKey both reach setSignKey. A property missing from the configuration leaves its
     * field null.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public void setTokenUrl(String tokenUrl) {
        this.tokenUrl = tokenUrl;
    }

    public void setSm4Key(String sm4Key) {
        this.sm4Key = sm4Key;
    }

    public void setSm2PrivateKey(String sm2PrivateKey) {
        this.sm2PrivateKey = sm2PrivateKey;
    }
}

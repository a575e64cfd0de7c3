/*
 * String constants naming the two login modes: form login and WeChat scan login.
 */
package com.dorlera.oauth2.constant;

public interface LoginMode {

    /**
     * 用户名密码登录模式
     */
    String FORM = "form";

    /**
     * 企业微信扫码登陆
     */
    String WECHAT = "wechat";
}

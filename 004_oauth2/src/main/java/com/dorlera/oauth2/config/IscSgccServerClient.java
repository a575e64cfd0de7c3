/*
 * Talks to an external login service. requestUserInfo decrypts an ST string with the configured
 * SM4 key and SM2 private key and returns the plain-text user information. getAccessToken signs
 * the appId and clientSecret, posts them to tokenUrl, and on a success code records the returned
 * token and its expiry in a static holder. Failures in decryption, signing or an empty response
 * are turned into BusinessException.
 */
package com.dorlera.oauth2.config;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.aldenex.mobile.client.message.api.consts.CommonConst;
import com.aldenex.mobile.client.message.api.utils.EnDecryptUtil;
import com.aldenex.sgid.agent.EncryptHelper;
import com.aldenex.smcrypto.util.StringUtils;
import com.dorlera.common.exception.BusinessException;
import com.evtevia.isc.service.adapter.utils.JsonUtil;

import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * 国网集中登录
 */

@Component
public class IscSgccServerClient {

    private static final Logger log = LoggerFactory.getLogger(IscSgccServerClient.class);

    /**
     * Because the holder is static, one token and expiry is shared by every instance and every
     * caller of this class.
     */
    private static final IscSgccToken ISC_SGCC_TOKEN = new IscSgccToken();

    @Autowired
    private IscSgccConfig iscSgccConfig;
    @Autowired
    private RestTemplate restTemplate;

    /**
     * 解密i国网ST，返回用户信息
     */
    public String requestUserInfo(String st) {
        // JSON.toJSONString wraps the ST in quotes in the log, which makes leading or trailing
        // spaces visible.
        log.info(">> 调用i国网解密算法，入参：{}", JSON.toJSONString(st));
        String request;
        try {
            // The result comes back as a String and is returned as is without parsing.
            request = EnDecryptUtil.transferDencrypt(st, iscSgccConfig.getSm4Key(), iscSgccConfig.getSm2PrivateKey());
        } catch (Exception e) {
            // Any decryption failure, such as a wrong key or a malformed ST, becomes a
            // BusinessException that carries the underlying message.
            throw new BusinessException("解析密文失败", e.getMessage());
        }
        log.info(">> 调用i国网解密成功，返回用户信息：{}", JSON.toJSONString(request));
        return request;
    }

    /**
     * 获取token的接口
     */
    private void getAccessToken() {
        // LinkedHashMap keeps appId before clientSecret, so the field order is fixed both in the
        // signed JSON and in the posted body.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("appId", iscSgccConfig.getAppId());
        params.put("clientSecret", iscSgccConfig.getClientSecret());
        log.info(">> 调用i国网【获取Token】接口，appId：{}", iscSgccConfig.getAppId());
        String sign = null;
        try {
            // The signature covers the JSON of params under signKey and is sent in the
            // X-Acloud-Data-Sign header. A signing failure is reported without its cause.
            sign = EncryptHelper.sign(iscSgccConfig.getSignKey(), JsonUtil.toJson(params));
        } catch (Exception e) {
            throw new BusinessException("签名出错");
        }
        HttpHeaders headers = new HttpHeaders();
        headers.add("Content-Type", "application/json;charset=UTF-8");
        headers.add("X-Clientid", iscSgccConfig.getAppId());
        headers.add("X-Acloud-Data-Sign", sign);
        headers.add("Accept", "*/*");
        String inputJsonStr = JSON.toJSONString(params);
        HttpEntity<String> formEntity = new HttpEntity<>(inputJsonStr, headers);
        // A non-2xx response makes RestTemplate throw, and that exception is not caught here.
        String resultJsonStr = restTemplate.postForObject(iscSgccConfig.getTokenUrl(), formEntity, String.class);
        if (StringUtils.isBlank(resultJsonStr)) {
            String error = "调用i国网【获取Token】接口出错, 返回结果为空";
            log.error(error);
            throw new BusinessException(error);
        }
        log.info("<< i国网【获取Token】接口返回：{}", resultJsonStr);
        JSONObject obj = JSONObject.parseObject(resultJsonStr);
        // Nothing is stored unless code equals CommonConst.SUCCESS_CODE. Any other code returns
        // silently and leaves the holder unchanged.
        if (obj.getString("code").equals(CommonConst.SUCCESS_CODE)) {
            String accessToken = ((JSONObject) obj.get("data")).getString("accessToken");
            long exp = ((JSONObject) obj.get("data")).getLongValue("exp");
            // exp is counted in minutes from now. For example, exp=120 received at 10:00 gives an
            // expiry of 12:00.
            LocalDateTime expTime = LocalDateTime.now().plusMinutes(exp);
            ISC_SGCC_TOKEN.setAccessToken(accessToken);
            ISC_SGCC_TOKEN.setExpTime(expTime);
        }
    }

    /**
     * A mutable pair of access token and local expiry time, written only by getAccessToken.
     */
    private static class IscSgccToken {
        private String accessToken;
        private LocalDateTime expTime;

        private String getAccessToken() {
            return accessToken;
        }

        private void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        private LocalDateTime getExpTime() {
            return expTime;
        }

        private void setExpTime(LocalDateTime expTime) {
            this.expTime = expTime;
        }
    }
}

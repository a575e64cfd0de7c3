/*
 * Builds request signatures by joining the parameters in a fixed order, lowercasing the result and
 * hashing it with SM3 through Hutool, which returns the hex digest.
 */
package com.dorlera.common.util;

import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.SmUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SignUtil {
    private static final Logger log = LoggerFactory.getLogger(SignUtil.class);

    public static String createSign(String clientId, String nonce, String time, String clientSecret) {
        // The four-argument form passes an empty token, so the access_token= part is left out of
        // the signed string.
        return createSign("", clientId, nonce, time, clientSecret);
    }

    public static String createSign(String accessToken, String clientId, String nonce, String time, String clientSecret) {
        StringBuilder sb = new StringBuilder();
        if (StrUtil.isNotBlank(accessToken)) {
            sb.append("access_token=").append(accessToken).append("&");
        }
        sb.append("clientId=").append(clientId);
        sb.append("&").append("nonce=").append(nonce);
        // The secret follows the time value directly with no separator, and the whole string is
        // lowercased, secret included. For example, clientId=A&nonce=n&time=1S is signed as
        // clientid=a&nonce=n&time=1s.
        sb.append("&").append("time=").append(time).append(clientSecret);

        String signStr = sb.toString().toLowerCase();

        return SmUtil.sm3().digestHex(signStr);
    }
}

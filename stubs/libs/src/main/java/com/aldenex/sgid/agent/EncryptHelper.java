/*
 * Stand-in for the outside i-SGCC agent's EncryptHelper (com.aldenex.sgid.agent), which no
 * registry serves: signs a request body with the sign key as an HMAC-SM3, in hex.
 */
package com.aldenex.sgid.agent;

import cn.hutool.crypto.SmUtil;

import java.nio.charset.StandardCharsets;

public class EncryptHelper {

    private EncryptHelper() {
    }

    public static String sign(String signKey, String json) {
        return SmUtil.hmacSm3(signKey.getBytes(StandardCharsets.UTF_8)).digestHex(json, StandardCharsets.UTF_8);
    }
}

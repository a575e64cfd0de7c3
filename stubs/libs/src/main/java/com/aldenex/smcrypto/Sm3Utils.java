/*
 * Stand-in for the outside SM crypto library's Sm3Utils (com.aldenex.smcrypto), which no registry
 * serves: the SM3 digest of a text, as lower-case hex, through hutool's SmUtil.
 */
package com.aldenex.smcrypto;

import cn.hutool.crypto.SmUtil;

public class Sm3Utils {

    private Sm3Utils() {
    }

    public static String encryptFromText(String text) {
        return SmUtil.sm3(text);
    }
}

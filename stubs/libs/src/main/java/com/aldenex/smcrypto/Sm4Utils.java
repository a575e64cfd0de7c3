/*
 * Stand-in for the outside SM crypto library's Sm4Utils (com.aldenex.smcrypto), which no registry
 * serves: SM4/ECB/PKCS5Padding through hutool, the key given as 32 hex characters, the ciphertext
 * as hex.
 */
package com.aldenex.smcrypto;

import cn.hutool.core.util.HexUtil;
import cn.hutool.crypto.Mode;
import cn.hutool.crypto.Padding;
import cn.hutool.crypto.symmetric.SM4;

import java.nio.charset.StandardCharsets;

public class Sm4Utils {

    private Sm4Utils() {
    }

    public static class ECB {

        private ECB() {
        }

        public static String encryptFromText(String text, String hexKey) {
            return sm4(hexKey).encryptHex(text, StandardCharsets.UTF_8);
        }

        public static String decryptToText(String cipherHex, String hexKey) {
            return sm4(hexKey).decryptStr(cipherHex, StandardCharsets.UTF_8);
        }

        private static SM4 sm4(String hexKey) {
            return new SM4(Mode.ECB, Padding.PKCS5Padding, HexUtil.decodeHex(hexKey));
        }
    }
}

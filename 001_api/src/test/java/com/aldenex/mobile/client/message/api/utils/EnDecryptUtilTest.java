/*
 * Checks the transfer envelope. Text encrypted with a fixed SM4 key and an SM2 public key must
 * decrypt back unchanged with the matching private key, and an altered envelope must be refused.
 */
package com.aldenex.mobile.client.message.api.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.hutool.core.util.HexUtil;
import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.SM2;

import org.junit.jupiter.api.Test;

class EnDecryptUtilTest {

    private static final String SM4_KEY = "0123456789abcdeffedcba9876543210";

    /**
     * JUnit creates a fresh instance for each test method, so each test gets its own SM2 key pair.
     * The public key is the uncompressed point in hex and the private key is D in hex.
     */
    private final SM2 keyPair = SmUtil.sm2();

    private final String publicKey = HexUtil.encodeHexStr(keyPair.getQ(false));

    private final String privateKey = keyPair.getDHex();

    @Test
    void envelopeRoundTrips() throws Exception {
        String json = "{\"content\":\"你好|world\"}";
        String envelope = EnDecryptUtil.transferEncrypt(json, SM4_KEY, publicKey);
        assertEquals(json, EnDecryptUtil.transferDencrypt(envelope, SM4_KEY, privateKey));
    }

    @Test
    void tamperedEnvelopeIsRefused() throws Exception {
        String envelope = EnDecryptUtil.transferEncrypt("{}", SM4_KEY, publicKey);
        int last = envelope.length() - 1;
        // Flips the last character between '0' and '1', so exactly one character differs from the
        // real envelope.
        String tampered = envelope.substring(0, last) + (envelope.charAt(last) == '0' ? '1' : '0');
        assertThrows(Exception.class, () -> EnDecryptUtil.transferDencrypt(tampered, SM4_KEY, privateKey));
    }
}

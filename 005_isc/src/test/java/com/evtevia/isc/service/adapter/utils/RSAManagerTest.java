/*
 * Checks that RSAManager turns a fresh RSA key pair into key strings, encrypts a 250-character
 * text with the public one and decrypts it with the private one. Decryption also has to accept
 * line breaks inside both the key and the cipher text, and must fail with BadPaddingException
 * under a different private key.
 */
package com.evtevia.isc.service.adapter.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.BadPaddingException;

import org.junit.jupiter.api.Test;

class RSAManagerTest {

    /**
     * Each call makes a new 1024-bit pair, so two calls give unrelated keys.
     */
    private static KeyPair keyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    @Test
    void encryptThenDecryptGivesThePlainTextBack() throws Exception {
        KeyPair pair = keyPair();
        String pub = RSAManager.getKeyString(pair.getPublic());
        String pri = RSAManager.getKeyString(pair.getPrivate());
        // 250 bytes: two 100-byte blocks and one of 50
        StringBuilder plain = new StringBuilder();
        // Repeats the sample until it has at least 250 characters, and the next line cuts it to
        // exactly 250.
        while (plain.length() < 250) {
            plain.append("user=zhangsan;ts=1700000000;");
        }
        String text = plain.substring(0, 250);

        String encrypted = RSAManager.encryptStr(text, pub);
        String decrypted = RSAManager.decryptStr(encrypted, pri);

        assertEquals(text, decrypted);

        // keys and cipher text broken into 76-character lines, as older Base64 encoders wrote them
        String wrappedKey = pri.replaceAll("(.{76})", "$1\n");
        // The cipher text is wrapped with CRLF and the key with LF, so both line endings are
        // covered.
        String wrappedText = encrypted.replaceAll("(.{76})", "$1\r\n");
        assertEquals(decrypted, RSAManager.decryptStr(wrappedText, wrappedKey));
    }

    @Test
    void decryptWithAnotherPrivateKeyFails() throws Exception {
        String encrypted = RSAManager.encryptStr("secret", RSAManager.getKeyString(keyPair().getPublic()));
        String otherKey = RSAManager.getKeyString(keyPair().getPrivate());
        // The test fails if decryption succeeds or throws anything other than BadPaddingException.
        assertThrows(BadPaddingException.class, () -> RSAManager.decryptStr(encrypted, otherKey));
    }
}

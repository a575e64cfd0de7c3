/*
 * Stores passwords as SM4-encrypted hex under a configured key. Logins are checked by
 * SM2-decrypting the submitted hex password and comparing it with the SM4-decrypted stored value.
 */
package com.dorlera.oauth2.security.encoder;

import cn.hutool.core.util.HexUtil;
import cn.hutool.crypto.SmUtil;

import com.dorlera.oauth2.config.Sm2Config;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Component;

@Component
public class SM4PasswordEncoder implements PasswordEncoder {

    @Value("${sm4.key}")
    private String sm4Key;

    @Autowired
    private Sm2Config sm2Config;

    @Override
    public String encode(CharSequence rawPassword) {
        // Both key and password bytes use the platform default charset, which must match what
        // decryptStr and the login check use.
        return SmUtil.sm4(sm4Key.getBytes()).encryptHex(rawPassword.toString().getBytes());
    }

    @Override
    public boolean matches(CharSequence rawPassword, String encodedPassword) {
        // The rawPassword must be SM2 ciphertext in hex, as the client sends it, not the plain
        // text.
        byte[] decryptPassword = SmUtil.sm2(sm2Config.getBackend().getPrivateKey(), null)
                .decrypt(HexUtil.decodeHex(rawPassword));
        String decrypted = SmUtil.sm4(sm4Key.getBytes()).decryptStr(encodedPassword);
        // Compares the two recovered plaintexts as bytes.
        return Arrays.equals(decryptPassword, decrypted.getBytes());
    }
}

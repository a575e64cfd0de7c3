/*
 * Binds the sm2.* properties, so the backend private key comes from sm2.backend.private-key;
 * Spring's relaxed binding also accepts privateKey.
 */
package com.dorlera.oauth2.config;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "sm2")
public class Sm2Config {

    /**
     * 后台国密2密钥对，前端以公钥加密密码，后台以私钥解密
     */
    private KeyPair backend = new KeyPair();

    /**
     * The default instance keeps getBackend non-null when no sm2 properties are set; its key is
     * then null.
     */
    public KeyPair getBackend() {
        return backend;
    }

    public void setBackend(KeyPair backend) {
        this.backend = backend;
    }

    public static class KeyPair {

        /**
         * 十六进制私钥
         */
        private String privateKey;

        public String getPrivateKey() {
            return privateKey;
        }

        public void setPrivateKey(String privateKey) {
            this.privateKey = privateKey;
        }
    }
}

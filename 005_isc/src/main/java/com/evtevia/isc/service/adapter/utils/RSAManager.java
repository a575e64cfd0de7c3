/*
 * Converts strings to and from RSA ciphertext using keys given as Base64 text. getPublicKey parses
 * X.509 key bytes and getPrivateKey parses PKCS#8 key bytes. encryptStr splits the plaintext bytes
 * into 100-byte blocks, encrypts each block, and Base64-encodes the joined result. decryptStr
 * Base64-decodes its input, decrypts it in fixed 128-byte blocks and joins the plaintext. The two
 * sides match only when each ciphertext block is 128 bytes, which is the output size of a 1024-bit
 * RSA key.
 */
package com.evtevia.isc.service.adapter.utils;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import java.util.Base64;

/**
 * 
 * RSA明（密）文管理
 */
public class RSAManager {

    public static void main(String[] args) throws Exception {
        // 私钥
        String priKey="<PRIVATE_KEY_PLACEHOLDER>";
        // 公钥
        String pubKey="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCQLcBj0Zu61ZuJaE5Rahsfi71LcR0wdsPq1OC9ZydLsazRHuJ+djbxL80zlCcxvaCbdTQSZk7MGsxTmfJ0H/uP62bjjwW4dI0I0iIAWpNe2tGQYxPRYgyHfFiG2CNzlHp540+lROK7QQ0dm5feMQHtcnqwfI6TCpIc6gBwUQqsaQIDAQAB";
        
        // 待解密数据
        String estr="Z7UMKOB33awgjMP5hUGv71CkaDqdIxV7032GEYAkR7kRbkUXD9dL1Q31btDlKUoeK1C1pfvbG/+EaH0jHajqzC+SmWPGCSZoAWWtWRYGf9C27MyE3D4RnMB4brzK17n2Ad+2ByOKYs72XpOoBlXrWbaReh+Vgy9Ud5oDcQL4Yw9mKbHwKd/JEq47Fgzx192knke7F/JurXGfPN5fXOlhKxdibVlhHDys74Q0EUcNAnBhXWlWU04q9ddf8Jg+mqrnC1rkpIJn6kGxj8ljxkZxnzxis1rTU6ewyWN62D8g1v5r6PymRLU33XH8Pdz5YL86kmkcF6ieCwf2+Y790wsl8w==";
        estr = URLEncoder.encode(estr, "UTF-8");//获取经过URL编码后的字符串
        System.out.println("estr:"+estr+"\n");
        // 数据解密
        String dstr = decryptStr(estr,priKey);
        System.out.println("dstr:"+dstr+"\n");
    }
    /**
     * Shared mutable static key text: the setter replaces it for every caller in the JVM, and
     * decryptStr uses its own key argument rather than this field.
     */
    public static String clientPrivateKeyStr ="<CLIENT_PRIVATE_KEY_PLACEHOLDER>";
    public static String getClientPrivateKeyStr() {
        return clientPrivateKeyStr;
    }
    public static void setClientPrivateKeyStr(String clientPrivateKeyStr) {
        RSAManager.clientPrivateKeyStr = clientPrivateKeyStr;
    }
    
    /**
     * @desc 使用客户端解密 1.用客户端私钥生成 2.解码获得加密数据
     * @param encryptedStr 加密的请求参数
     * @param clientPrivateKeyStr 客户端私钥字符串
     * @return 解密得到的输入明文字符串
     */
    public static String decryptStr(String encryptedStr , String clientPrivateKeyStr) throws Exception{
        RSAPrivateKey privateKey = (RSAPrivateKey) getPrivateKey(clientPrivateKeyStr);
        // The bytes become text through the platform default charset, the same one encrypt uses in
        // getBytes, so non-ASCII text survives only if both sides share that default.
        return new String(decrypt(privateKey, encryptedStr));
    }
    
    /**
     * 使用RSA公钥加密
     * @param plainStr 待加密明文字符串
     * @param pubKey 公钥字符串
     * @return 加密后的字符串
     */
    public static String encryptStr(String plainStr, String pubKey) throws Exception {
        RSAPublicKey publickey = (RSAPublicKey) getPublicKey(pubKey);
        // Example: 250 plaintext bytes give blocks of 100, 100 and 50 bytes. With a 1024-bit key
        // each block encrypts to 128 bytes, so the 384 joined bytes become a 512-character Base64
        // string.
        return  Base64.getEncoder().encodeToString(encrypt(publickey, plainStr));
    }
    
    /**
     * 截取from到to的字节，不足部分补0
     * @param bytes
     * @param from
     * @param to
     * @return
     */
    private static byte[] copyOfRange(byte[] bytes, int from, int to) {
        // When to runs past the end of bytes, only the available bytes are copied and the rest
        // stay zero. For example, a 300-byte array with from 256 and to 384 gives 44 copied bytes
        // followed by 84 zeros. A to smaller than from gives a negative size and throws
        // NegativeArraySizeException.
        int size = to -from;
        byte[] res = new byte[size];
        int idx = 0;
        for(int i = from ; i < to && i < bytes.length ;i++){
            res[idx ++] = bytes[i];
        }
        for(int i = idx ; i < res.length;i++){
            res[i] = 0;
        }
        return res;
    }
    
    /**
     * 拼接两个字节数组
     * @param bytes1
     * @param bytes2
     * @return
     */
    private static byte[] addAll(byte[] bytes1, byte[] bytes2) {
        byte[] res = new byte[bytes1.length + bytes2.length];
        int idx = 0;
        for(int i = 0; i < bytes1.length;i++){
            res[idx ++] = bytes1[i];
        }
        for(int i = 0; i < bytes2.length;i++){
            res[idx ++] = bytes2[i];
        }
        return res;
    }
    
    /**
     * 公钥加密
     * 明文按每100字节分块加密，再将密文块拼接
	 * @param publickey RSAPublicKey
	 * @param plainText 明文字符串
	 * @return byte[]
	 * @throws Exception Exception
	 */
	public static byte[] encrypt(RSAPublicKey publickey, String plainText) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.ENCRYPT_MODE, publickey);
		byte[] bytes = plainText.getBytes();
		byte[] encodedByteArray = new byte[0];
		// Empty plaintext skips the loop and returns an empty array, which encryptStr turns into
		// an empty string. Each block must fit in one padded RSA block; for a 1024-bit key with
		// PKCS#1 v1.5 padding that limit is 117 bytes, so 100 fits.
		for (int i = 0; i < bytes.length;) {
			byte[] subarray = copyOfRange(bytes, i, Math.min(i + 100, bytes.length));// 100为每次加密字节数，末块不补0
			byte[] encryptedBlock = cipher.doFinal(subarray);
			encodedByteArray = addAll(encodedByteArray, encryptedBlock);// 将加密后的码组拼下来
			i += 100;// 确定下次截断位置
		}
		return encodedByteArray;
	}

	/**
	 * 私钥解密
	 * BASE64解码后按每128字节分块解密，再将明文块拼接
	 * @param privatekey RSAPrivateKey
	 * @param encryptedText String
	 * @return byte[]
	 */
	public static byte[] decrypt(RSAPrivateKey privatekey, String encryptedText) throws NoSuchAlgorithmException,
			InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
			BadPaddingException, IOException {
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.DECRYPT_MODE, privatekey);
		// The MIME decoder skips line breaks and other characters outside the Base64 alphabet
		// instead of throwing.
		Base64.Decoder base64Decoder = Base64.getMimeDecoder();
		byte[] decodedBytes = base64Decoder.decode(encryptedText);
		byte[] encodedByteArray = new byte[0];
		for (int i = 0; i < decodedBytes.length;) {
			// Unlike encrypt, the block end is not clamped here. A decoded length that is not a
			// multiple of 128 gives a last block that copyOfRange fills out with zeros.
			byte[] subarray = copyOfRange(decodedBytes, i, i + 128);// 128长度的密文
			// Each block must be one whole ciphertext for this key. Otherwise doFinal throws
			// IllegalBlockSizeException or BadPaddingException, which ends the whole call.
			byte[] decryptedBlock = cipher.doFinal(subarray);
			encodedByteArray = addAll(encodedByteArray, decryptedBlock);// 将解密后的明文组拼下来
			i += 128;// 确定下次截断位置
		}
		return encodedByteArray;
	}

    /**
     * 生成BASE64密钥字符串
     * @param key
     * @return
     */
    public static String getKeyString(Key key) {
        // This is the inverse of getPublicKey and getPrivateKey: getEncoded yields X.509 bytes for
        // an RSA public key and PKCS#8 bytes for a private key, which those methods read back.
        return Base64.getEncoder().encodeToString(key.getEncoded());
    }

    /**
     * 获取公钥
     * @param key 公钥字符串
     * @return 公钥
     * @throws Exception
     */
    public static PublicKey getPublicKey(String key) throws Exception {
        byte[] keyBytes = Base64.getMimeDecoder().decode(key);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * 获取私钥
     * @param key 私钥字符串
     * @return 私钥
     * @throws Exception
     */
    public static PrivateKey getPrivateKey(String key) throws Exception {
        byte[] keyBytes = Base64.getMimeDecoder().decode(key);
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(keySpec);
    }

}

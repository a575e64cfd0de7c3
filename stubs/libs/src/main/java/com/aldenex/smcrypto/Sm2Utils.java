/*
 * Stand-in for the outside SM crypto library's Sm2Utils (com.aldenex.smcrypto), which no registry
 * serves. SM2 public-key encryption through hutool's SmUtil and BouncyCastle; keys and ciphertext
 * are hex, the ciphertext a DER SEQUENCE { INTEGER x, INTEGER y, OCTET STRING C2, OCTET STRING C3 }
 * (mode C1C2C3).
 */
package com.aldenex.smcrypto;

import cn.hutool.core.util.HexUtil;
import cn.hutool.crypto.SmUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.SM2;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.util.BigIntegers;

public class Sm2Utils {

    private static final int COORDINATE_LENGTH = 32;

    private static final int DIGEST_LENGTH = 32;

    private final CipherMode mode;

    public Sm2Utils(CipherMode mode) {
        this.mode = mode;
    }

    public String encryptASN1FromText(String publicKey, String text) throws Exception {
        SM2 sm2 = SmUtil.sm2(null, publicKey);
        sm2.setMode(SM2Engine.Mode.valueOf(mode.name()));
        byte[] raw = sm2.encrypt(text.getBytes(StandardCharsets.UTF_8), KeyType.PublicKey);
        // raw: 04 || x || y || C2 || C3
        int partsStart = 1 + 2 * COORDINATE_LENGTH;
        byte[] data = Arrays.copyOfRange(raw, partsStart, raw.length - DIGEST_LENGTH);
        byte[] digest = Arrays.copyOfRange(raw, raw.length - DIGEST_LENGTH, raw.length);
        ASN1EncodableVector vector = new ASN1EncodableVector();
        vector.add(new ASN1Integer(new BigInteger(1, Arrays.copyOfRange(raw, 1, 1 + COORDINATE_LENGTH))));
        vector.add(new ASN1Integer(new BigInteger(1, Arrays.copyOfRange(raw, 1 + COORDINATE_LENGTH, partsStart))));
        vector.add(new DEROctetString(data));
        vector.add(new DEROctetString(digest));
        return HexUtil.encodeHexStr(new DERSequence(vector).getEncoded());
    }

    public String decryptASN1ToText(String privateKey, String cipherHex) throws Exception {
        ASN1Sequence sequence = ASN1Sequence.getInstance(HexUtil.decodeHex(cipherHex));
        byte[] x = BigIntegers.asUnsignedByteArray(COORDINATE_LENGTH, ASN1Integer.getInstance(sequence.getObjectAt(0)).getValue());
        byte[] y = BigIntegers.asUnsignedByteArray(COORDINATE_LENGTH, ASN1Integer.getInstance(sequence.getObjectAt(1)).getValue());
        byte[] first = ASN1OctetString.getInstance(sequence.getObjectAt(2)).getOctets();
        byte[] second = ASN1OctetString.getInstance(sequence.getObjectAt(3)).getOctets();
        byte[] raw = new byte[1 + x.length + y.length + first.length + second.length];
        raw[0] = 0x04;
        System.arraycopy(x, 0, raw, 1, x.length);
        System.arraycopy(y, 0, raw, 1 + x.length, y.length);
        System.arraycopy(first, 0, raw, 1 + x.length + y.length, first.length);
        System.arraycopy(second, 0, raw, 1 + x.length + y.length + first.length, second.length);
        SM2 sm2 = SmUtil.sm2(privateKey, null);
        sm2.setMode(SM2Engine.Mode.valueOf(mode.name()));
        return new String(sm2.decrypt(raw, KeyType.PrivateKey), StandardCharsets.UTF_8);
    }
}

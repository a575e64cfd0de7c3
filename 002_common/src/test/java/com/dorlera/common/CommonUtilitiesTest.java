/*
 * Pins down the exact outputs of the shared helpers for fixed inputs: sign strings, password
 * rules, code-to-name lookups, size and duration formatting, byte conversion and response
 * defaults.
 */
package com.dorlera.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.crypto.SmUtil;

import com.dorlera.common.constant.AiAnalysisTypeEnum;
import com.dorlera.common.constant.GrantTypeEnum;
import com.dorlera.common.constant.ResourceEnum;
import com.dorlera.common.util.ByteUtils;
import com.dorlera.common.util.FileSizeFormatter;
import com.dorlera.common.util.PasswordUtils;
import com.dorlera.common.util.SecondFormatUtil;
import com.dorlera.common.util.SignUtil;
import com.dorlera.common.vo.ResponseResult;

import org.junit.jupiter.api.Test;

class CommonUtilitiesTest {

    @Test
    void signIsSm3OfTheLowerCasedSignString() {
        // Fields are lower-cased and joined as key=value pairs in alphabetical key order with &,
        // and the last argument is appended straight after the time value. A, b, 1, S gives
        // clientid=a&nonce=b&time=1s; with a token first, access_token leads.
        assertEquals(SmUtil.sm3("clientid=a&nonce=b&time=1s"), SignUtil.createSign("A", "b", "1", "S"));
        assertEquals(SmUtil.sm3("access_token=t&clientid=a&nonce=b&time=1s"),
                SignUtil.createSign("T", "a", "b", "1", "s"));
    }

    @Test
    void passwordStrengthNeedsLengthAndThreeClasses() {
        // Abcdef12 passes with eight characters and three character classes. Abc12 is too short,
        // abcdef12 has only two classes and a blank fails. A generated password must pass the same
        // check.
        assertTrue(PasswordUtils.isStrongPassword("Abcdef12"));
        assertFalse(PasswordUtils.isStrongPassword("Abc12"));
        assertFalse(PasswordUtils.isStrongPassword("abcdef12"));
        assertFalse(PasswordUtils.isStrongPassword(" "));
        String generated = PasswordUtils.generateSecurePassword(12);
        assertEquals(12, generated.length());
        assertTrue(PasswordUtils.isStrongPassword(generated));
    }

    @Test
    void codesLookUpTheirNames() {
        // Codes are comma-separated and trimmed, empty entries are skipped, and unknown codes
        // become 未知, the same fallback the other lookups use.
        assertEquals("密码模式, 刷新令牌, 未知", GrantTypeEnum.getGrantNamesByGrantTypes("password, refresh_token,,x"));
        assertEquals("", GrantTypeEnum.getGrantNamesByGrantTypes(" "));
        assertEquals("APP服务", ResourceEnum.getDesByCode("js-zygk-app-api"));
        assertEquals("未知", ResourceEnum.getDesByCode("other"));
        assertEquals("杆塔检测", AiAnalysisTypeEnum.getMajorByCode("13"));
        assertEquals("未知", AiAnalysisTypeEnum.getMajorByCode("5"));
    }

    @Test
    void sizesAndSecondsAreFormatted() {
        // 512 bytes is 512/1024 = 0.50 KB, printed with two decimals. 90061 s is 25 h 1 min 1 s,
        // so hours do not wrap at a day. 119 s truncates to 0时1分 rather than rounding up.
        assertEquals("0.50 KB", FileSizeFormatter.formatFileSize(512));
        assertEquals("1.50 MB", FileSizeFormatter.formatFileSize(1536L * 1024));
        assertEquals("2.00 GB", FileSizeFormatter.formatFileSize(2L << 30));
        assertEquals("25时1分1秒", SecondFormatUtil.convertSecondsToHMS(90061));
        assertEquals("0时1分", SecondFormatUtil.convertSecondsToHM(119));
    }

    @Test
    void bytesConvertBigEndian() throws Exception {
        // Big-endian order: {0x01, 0x02} is 1*256 + 2 = 258. Hex output is lower case, and five
        // bytes do not fit an int.
        assertEquals(258, ByteUtils.byteArrToInt(new byte[] {0x01, 0x02}));
        assertArrayEquals(new byte[] {0x01, 0x02}, ByteUtils.intToByteArr(258, 2));
        assertEquals(0xABCDEL, ByteUtils.byteArrToLong(ByteUtils.longToByteArr(0xABCDEL)));
        assertEquals("0aff", ByteUtils.byteArrToHexStr(new byte[] {0x0A, (byte) 0xFF}));
        assertArrayEquals(new byte[] {0x0A, (byte) 0xFF}, ByteUtils.hexStrToByteArr("0aff"));
        assertThrows(Exception.class, () -> ByteUtils.byteArrToInt(new byte[5]));
    }

    @Test
    void responseResultFillsDefaultsFromSuccess() {
        // The no-argument result defaults to success with code "1"; passing false switches code
        // and message to the failure pair.
        ResponseResult<Object> ok = new ResponseResult<>();
        assertEquals("1", ok.getResultCode());
        assertEquals("处理成功", ok.getMessage());
        ResponseResult<Object> failed = new ResponseResult<>(false);
        assertEquals("0", failed.getResultCode());
        assertEquals("处理失败", failed.getMessage());
        assertNotEquals(ok.getSuccess(), failed.getSuccess());
    }
}

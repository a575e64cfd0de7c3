/*
 * Converts between integers, byte arrays, hex strings and text for byte-level data handling. The
 * int and long converters mostly use big-endian order (high byte first), but intToBytes writes
 * little-endian. XOR checksums, array concatenation, fixed-width byte padding and ByteBuffer
 * string reads complete the set. Text encoding and decoding mostly goes through the shared,
 * mutable CHARSET_NAME, so changing it changes the output of those methods everywhere.
 */
package com.dorlera.common.util;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class ByteUtils {

	/**
	 * This field is public and non-final, so assigning it switches the charset for every method
	 * below that passes it when encoding or decoding.
	 */
	public static String CHARSET_NAME = "GBK";
	
	/**
	 * 字节数组转换为int
	 * 
	 * @param b
	 * @return
	 * @throws Exception
	 */
	public static int byteArrToInt(byte b[]) throws Exception {
		int intValue = 0;
		// Shorter input is right-aligned into four bytes so missing high bytes read as zero. For
		// example, {0x01,0x02} becomes 00 00 01 02, which is 258.
		byte[] temp = new byte[4];
		int index = b.length;
	    // More than four bytes cannot fit in an int, so the method throws instead of truncating.
	    if(index>4){
	    	throw new Exception("字节数组转换为整型数据出错");
	    }
		System.arraycopy(b, 0, temp, 4-index, index);
		for (int i = 0; i < temp.length; i++) {
			// Masking to 0..255 before shifting stops sign extension from leaking into higher
			// bits. A first byte of 0x80 or more therefore yields a negative int.
			intValue += (temp[i] & 0xFF) << (8 * (3 - i));
			/********* B1 B2 B3 B4网络传输顺序 *******/
		}
		return intValue;
	}

	/**
	 * int转换为网络传输的字节序，高字节在前，低字节在最后
	 */
	public static byte[] intToByteArr(int intValue, int len) {
		// The full big-endian form is built first, most significant byte at index 0.
		byte[] b = new byte[4];
		byte[] temp = null;
		for (int i = 0; i < 4; i++) {
			b[i] = (byte) (intValue >> 8 * (3 - i) & 0xFF);
		}
		temp = new byte[len];
		// Only the last len bytes are kept, so a len below 4 drops the high bytes;
		// intToByteArr(258, 2) gives {0x01,0x02}. A len outside 0..4 throws.
		System.arraycopy(b, 4-len, temp, 0, len);
		return temp;
	}

	/**
	 * 将long型变量转换成字节数组
	 * <p>
	 * 
	 * <pre>
	 * 高字节在前,第一个元素为byte[0]
	 * byte[0] : 第一个字节 
	 * byte[1] : 第二个字节 
	 * byte[2] : 第三个字节 
	 * =
	 * byte[x] = 右移( 8 * (存储字节数 - 1 - x) ) & 0xFF)
	 * </pre>
	 * 
	 * <b>demo:</b>
	 * 
	 * <pre>
	 * 
	 * byte[] a = ByteUtils.longToByteArr((long) 0xABCDE);
	 * </pre>
	 * 
	 * @param longValue
	 *            long型变量
	 * 
	 * @return 字节数组
	 */
	public static byte[] longToByteArr(long longValue) {
		// The result is always 8 bytes, high byte first, so 0xABCDE becomes 00 00 00 00 00 0A BC
		// DE.
		byte[] bytes = new byte[8];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) ((longValue >> (8 * (bytes.length - 1 - i)))
					& 0xFF);
		}
		return bytes;
	}

	/**
	 * 字节数组转换为long
	 * 
	 * @param bytes
	 * @return
	 * @throws Exception
	 */
	public static long byteArrToLong(byte bytes[]) throws Exception {
		long longValue = 0;

		// Nine or more bytes would push the high bytes out of the long, so such input is rejected.
		if (bytes.length > 8) {
			throw new Exception("字节数组转换为长整型数据出错");
		}

		// Each byte shifts the accumulator left by 8, so short input behaves as if zero-padded on
		// the left. For example, {0x01,0x00} gives 256, and an empty array gives 0.
		for (int i = 0; i < bytes.length; i++) {
			longValue <<= 8;
			longValue |= (bytes[i] & 0xFF);
		}
		return longValue;
	}
	

	/**
	 * 字节转换为字符串
	 * 
	 * @param arrB
	 * @return
	 */
	public static String byteArrToHexStr(byte[] arrB) {
		int iLen = arrB.length;
		StringBuffer sb = new StringBuffer(iLen * 2);
		for (int b : arrB) {
			int intTmp = b;
			// Adding 256 maps a negative byte to its unsigned value, so -1 becomes 255 and prints
			// as "ff". The loop runs at most once because bytes are never below -128.
			while (intTmp < 0) {
				intTmp = intTmp + 256;
			}
			// The leading zero keeps each byte at exactly two lowercase hex characters with no
			// separators, so the output length is twice the input.
			if (intTmp < 16) {
				sb.append("0");
			}
			sb.append(Integer.toString(intTmp, 16));
		}
		return sb.toString();
	}

	/**
	 * 字符串转字节
	 * 
	 * @param strIn
	 * @return
	 */
	public static byte[] hexStrToByteArr(String strIn) {
		byte[] arrB = null;
		try {
			arrB = strIn.getBytes(CHARSET_NAME);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		assert arrB != null;
		int iLen = arrB.length;
		byte[] arrOut = new byte[iLen / 2];
		// The input is read two characters at a time, and each pair is parsed as one hex byte:
		// "0aff" gives {0x0A,(byte)0xFF}. An odd length throws when the final pair is read, and
		// non-hex pairs throw NumberFormatException.
		for (int i = 0; i < iLen; i = i + 2) {
			String strTmp = new String(arrB, i, 2);
			arrOut[i / 2] = (byte) Integer.parseInt(strTmp, 16);
		}
		return arrOut;
	}

	/**
	 * byte转成字符
	 * @param b
	 * @return
	 */
	public static char byteTochar(byte b) { 
        // The cast sign-extends, so bytes 0x80 to 0xFF become chars U+FF80 to U+FFFF rather than
        // U+0080 to U+00FF.
        char c = (char) b; 
        return c; 
    }  
	
	
	/**
	 * 拼接两个字节数组
	 * 
	 * @param left
	 * @param right
	 * @return
	 */
	public static byte[] join(byte left[], byte right[]) {
		// Returns a new array holding left's bytes followed by right's. Neither input is modified,
		// and either may be empty.
		byte[] buffer = new byte[left.length + right.length];
		System.arraycopy(left, 0, buffer, 0, left.length);
		System.arraycopy(right, 0, buffer, left.length, right.length);
		return buffer;
	}

	/**
	 * 在字节数组后拼接一个字节
	 * 
	 * @param left
	 * @param b
	 * @return
	 */
	public static byte[] join(byte[] left, byte b) {
		// The single-byte overloads wrap their byte in a one-element array and delegate to the
		// array join, so each call copies all of left again.
		return join(left, new byte[] { b });
	}

	/**
	 * 在字节数组前拼接一个字节
	 * 
	 * @param b
	 * @param right
	 * @return
	 */
	public static byte[] join(byte b, byte[] right) {
		return join(new byte[] { b }, right);
	}

	/**
	 * 拼接两个字节
	 * 
	 * @param b1
	 * @param b2
	 * @return
	 */
	public static byte[] join(byte b1, byte b2) {
		return join(new byte[] { b1 }, new byte[] { b2 });
	}

	/**
	 * 将byte值转化成16进制的字符串
	 *
	 * @param in
	 * @return
	 */
	public static String toHexString(byte[] in) {
		// Passes the array's own length, so every byte is formatted.
		return ByteUtils.toHexString(in, in.length);
	}

	/**
	 * 将byte值转化成16进制的字符串
	 * 
	 * @param in
	 * @param len
	 * @return
	 */
	public static String toHexString(byte[] in, int len) {
		StringBuffer result = new StringBuffer();
		// Clamping to the array length makes an oversized len harmless, and a negative len gives
		// an empty string.
		int slen = Math.min(in.length, len);
		for (int i = 0; i < slen; i++) {
			String hex = Integer.toHexString(in[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			// Each byte becomes two uppercase digits followed by a space, so {0x0A,0xFF} gives "0A
			// FF " with a trailing space.
			result.append(hex.toUpperCase()).append(" ");
		}
		return result.toString();
	}

	/**
	 * 将byte值从某一位置转化成16进制的字符串
	 */
	public static String toHexString(byte[] byteArray, int offset, int length) {
		// Unlike the two-argument form, this output is lowercase with no separators, and null
		// input gives "". The offset and length span must lie inside the array, or indexing
		// throws.
		if (byteArray != null) {
			StringBuffer hexString = new StringBuffer();
			for (int i = offset; i < offset + length; i++) {
				String byteHexString = Integer.toHexString(0xFF & byteArray[i]);
				if (byteHexString.length() == 1)
					hexString.append("0");
				hexString.append(byteHexString);
			}
			return hexString.toString();
		} else {
			return "";
		}
	}

	/**
	 * 异或结果
	 *
	 * @param in
	 * @return
	 */
	public static byte sumCS(byte cs, byte[] in) {
		// XORs the seed cs with every byte of in; with seed 0, {0x01,0x03} gives 0x02. Feeding a
		// previous result back in as cs continues the same checksum over more data.
		byte iBCC = cs;
		for (byte c : in) {
			iBCC ^= c;
		}
		return iBCC;
	}

	/**
	 * 字符串右侧补齐
	 */
	public static String rightPadding(String input, int len, char b) {

		// Null counts as empty, so it yields len copies of the pad byte.
		if (input == null) {
			input = "";
		}
		try {
			// Lengths are counted in encoded bytes rather than chars, so a Chinese character in
			// GBK counts as two.
			int srcLen = input.getBytes(CHARSET_NAME).length;
			if (srcLen < len) {
				byte[] retBytes = input.getBytes(CHARSET_NAME);
				int paddingLen = len - input.getBytes(CHARSET_NAME).length;
				for (int i = 0; i < paddingLen; i++) {
					// Appends the pad char's low byte one at a time until the byte length is
					// exactly len. For example, "ab" with len 5 and ' ' gives "ab   ".
					retBytes = join(retBytes, (byte) b);
				}
				return new String(retBytes, CHARSET_NAME);
			} else {
				// Input already len bytes or longer is cut to its first len bytes. A cut through a
				// two-byte character leaves a lone byte at the end.
				byte[] retBytes = new byte[len];
				System.arraycopy(input.getBytes(CHARSET_NAME), 0, retBytes, 0,
						len);
				return new String(retBytes, CHARSET_NAME);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "";
	}
	

	
	/**
	 * 从byte中取出相应的字符串
	 * 
	 * @param input
	 * @param pos
	 * @param len
	 * @return
	 */
	public static String getStringByByte(byte[] input, int pos, int len) {
		// Decodes exactly len bytes starting at pos without trimming, unlike getString. It returns
		// null if the charset is unsupported, and arraycopy throws for an out-of-range pos or len.
		byte[] dest = new byte[len];
		System.arraycopy(input, pos, dest, 0, len);
		try {
			return new String(dest, CHARSET_NAME);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 指定byte数组长度存取整型数据(int转换为网络传输的字节序，低字节在前，高字节在最后)
	 * 
	 * @param value
	 * @param byteArrayLength
	 * @return
	 */
	public static byte[] intToBytes(int value, int byteArrayLength) {
		// Writes little-endian, the reverse of intToByteArr, so intToBytes(258, 2) gives
		// {0x02,0x01}. Lengths above 4 leave the extra bytes zero, and shorter lengths drop the
		// high bytes.
		byte[] byteArray = new byte[byteArrayLength];
		int2Bytes(value, byteArray);
		return byteArray;
	}

	private static void int2Bytes(int value, byte[] byteStore) {
		// Clears the whole store first, so positions past index 3, which the loop never writes,
		// end up zero.
		Arrays.fill(byteStore, (byte) 0);
		for (int i = 0; i < 4 && i < byteStore.length; i++) {
			byteStore[i] = (byte) ((value >> 8 * i) & 0xFF);
		}
	}
	
	/**
	 * 获取ByteBuffer中的字符串
	 * @param buffer
	 * @param len
	 * @return
	 */
	public static String getString(ByteBuffer buffer,int len){
		byte[] b = new byte[len];
		// Consumes exactly len bytes from the buffer's current position and advances it. If fewer
		// remain, ByteBuffer throws BufferUnderflowException.
		buffer.get(b);
		String ret = "";
		try {
			ret = new String(b,CHARSET_NAME);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Trimming strips leading and trailing whitespace and control characters such as zero
		// bytes or the spaces rightPadding adds. The bytes stay consumed either way.
		return ret.trim();
	}
}

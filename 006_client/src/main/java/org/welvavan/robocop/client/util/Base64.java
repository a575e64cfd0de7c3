/*
 * Wraps the JDK's basic Base64 encoder, which writes no line breaks into the encoded bytes.
 */
package org.welvavan.robocop.client.util;

public class Base64 {

	private Base64() {
	}

	public static byte[] encodeBase64(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}
}

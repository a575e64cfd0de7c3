/*
 * Computes digests: the SHA-1 of a string as lowercase hex, and the MD5 of a file's bytes as
 * Base64.
 */
package org.welvavan.robocop.client.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * hash算法
 */
public class HashCal {
	
	private static final int BUFSIZE = 1024*1024;
	
	public static String sha1(String srcString) {
		return calHash(srcString, "SHA-1");
	}

	
	private static String calHash(String srcString, String algorithm ) {
		if( srcString == null ){
			// A null input is hashed as the empty string.
			srcString = "";
		}
		
		// getBytes uses the platform default charset, so non-ASCII input can hash differently on
		// different platforms.
		byte[] digest = calHash(srcString.getBytes(), algorithm);
		StringBuilder digestHexStrBf = new StringBuilder();
		// A null digest, from an unknown algorithm, yields an empty string.
		if( null != digest && digest.length > 0 ){
			for (int i = 0; i < digest.length; i++) {
				digestHexStrBf.append(hex(digest[i]));
			}
		}
		return digestHexStrBf.toString();
	}
	
	private static byte[] calHash(byte[] calBytes, String algorithm) {
		if (calBytes == null) {
			return null;
		}
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
		return md.digest( calBytes );
	}
	

	private static String hex(byte b) {
		// Masking gives 0 to 255 and avoids sign extension: byte -1 gives "ff" rather than
		// "ffffffff", and 0x0a gives "a", which is padded to "0a".
		String digits = Integer.toHexString(b & 0xFF);
		if (digits.length() == 1) {
			return "0" + digits;
		}
		return digits;
	}
	
	public static String fileMd5(File file) throws IOException{
        byte[] digest = null;
        FileInputStream fs=null;
        MessageDigest md = null;
		if ( !file.exists() ) {
			throw new FileNotFoundException(file.getPath());
		}
		try {
			// MessageDigest algorithm names are case-insensitive, so "md5" selects MD5.
			md = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
        }
		if( null != md ){
	        byte[] buf = new byte[BUFSIZE];
	        int count;
			try {
				fs = new FileInputStream(file);
		        // Reads in 1 MiB chunks, so the file never has to fit in memory.
		        while ((count = fs.read(buf)) != -1) {
		            md.update(buf, 0, count);
		        }
			} finally{
				IOUtils.closeQuietly( fs );
			}
	        digest = md.digest();
		}
		return new String(Base64.encodeBase64(digest));
	}
}

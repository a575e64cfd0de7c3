/*
 * Static stream helpers: copyLarge moves bytes in 8192-byte chunks and returns the count,
 * closeQuietly ignores close failures, and toMemoryInputStream reads a whole stream into memory
 * through copyLarge.
 */
package org.welvavan.robocop.client.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

	private static final int BUFFER_SIZE = 8192;

	private IOUtils() {
	}

	/**
	 * Neither stream is closed here; the caller owns both.
	 */
	public static long copyLarge(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[BUFFER_SIZE];
		// A long, so totals past the int range do not overflow.
		long count = 0;
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
			count += n;
		}
		return count;
	}

	public static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException e) {
			// 忽略关闭异常
		}
	}

	/**
	 * 将输入流读入内存，返回可在原流关闭后继续读取的流
	 */
	public static InputStream toMemoryInputStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copyLarge(in, out);
		// toByteArray copies the buffer, so the content is briefly held twice and must fit in the
		// heap.
		return new ByteArrayInputStream(out.toByteArray());
	}
}

/*
 * Extends commons-httpclient's FilePart and rewrites the Content-Disposition header so the file
 * name is sent as UTF-8 bytes while the part name stays ASCII.
 */
package org.welvavan.robocop.client.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.httpclient.methods.multipart.FilePart;

/**
 * 文件名以 UTF-8 发送的 FilePart
 */
public class CustomFilePart extends FilePart {

	public CustomFilePart(String name, File file) throws FileNotFoundException {
		super(name, file);
	}

	@Override
	protected void sendDispositionHeader(OutputStream out) throws IOException {
		out.write(CONTENT_DISPOSITION_BYTES);
		out.write(QUOTE_BYTES);
		// Characters in the part name that ASCII cannot hold are replaced by the encoder, unlike
		// the file name below.
		out.write(getName().getBytes(StandardCharsets.US_ASCII));
		out.write(QUOTE_BYTES);
		String filename = getSource().getFileName();
		// A part whose source has no file name gets no filename attribute at all.
		if (filename != null) {
			out.write("; filename=".getBytes(StandardCharsets.US_ASCII));
			out.write(QUOTE_BYTES);
			out.write(filename.getBytes(StandardCharsets.UTF_8));
			out.write(QUOTE_BYTES);
		}
	}
}

/*
 * A mutable bean describing a stored file by uuid, extension, content type, name, size and hash,
 * with toString listing every field. The tests fill it from the server and compare the size with
 * the local file's length and the hash with the client's getHash of the same file.
 */
package org.welvavan.robocop.client;

/**
 * 文件描述符
 */
public class FileDesc {

	private String uuid;

	private String ext;

	private String contentType;

	private String fileName;

	/**
	 * A primitive long, so an unset size reads 0 rather than null.
	 */
	private long fileSize;

	/**
	 * Compared in tests with the client's getHash text, so both sides must use the same hash
	 * format.
	 */
	private String fileMd5;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileMd5() {
		return fileMd5;
	}

	public void setFileMd5(String fileMd5) {
		this.fileMd5 = fileMd5;
	}

	@Override
	public String toString() {
		return "FileDesc [uuid=" + uuid + ", ext=" + ext + ", contentType=" + contentType
				+ ", fileName=" + fileName + ", fileSize=" + fileSize + ", fileMd5=" + fileMd5 + "]";
	}
}

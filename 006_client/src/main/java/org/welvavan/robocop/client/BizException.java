/*
 * An unchecked exception that carries the server's result code next to its message, read back
 * through getCode.
 */
package org.welvavan.robocop.client;

/**
 * 服务端返回非成功码时抛出，携带服务端的 code 与 msg
 */
public class BizException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private final String code;

	public BizException(String code, String msg) {
		super(msg);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}

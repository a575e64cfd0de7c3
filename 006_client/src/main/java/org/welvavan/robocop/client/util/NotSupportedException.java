/*
 * An unchecked exception that carries an integer type code, either one of the three constants
 * below or any value the caller passes.
 */
package org.welvavan.robocop.client.util;

/**
 * 不支持的类型异常
 */
public class NotSupportedException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * 1、参数检查异常
	 */
	public final static int ParamsExcedption = 1;
	/**
	 * 2、方法支持异常
	 */
	public final static int MethodNotSupportedException = 2;
	/**
	 * 做参数检查
	 */
	public final static int ParamsNotSupportExcedption = 3;
	
	/**
	 * Stays 0, a value no constant uses, only if a subclass or reflection bypasses the
	 * constructors, since every constructor sets it.
	 */
	private int exceptionType = 0;

	public int getExceptionType() {
		return exceptionType;
	}

	public NotSupportedException(String message, int excepionType) {
		super(message);
		this.exceptionType = excepionType;
	}

	/**
	 * Leaves the message null.
	 */
	public NotSupportedException(int excepionType) {
		this.exceptionType = excepionType;
	}

	public NotSupportedException(String message, Exception e, int excepionType) {
		super(message, e);
		this.exceptionType = excepionType;
	}
}

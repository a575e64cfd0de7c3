/*
 * An unchecked exception that carries an integer type code, one of the six constants from 1 to 6
 * or any value the caller passes.
 */
package org.welvavan.robocop.client.util;

public class RobocopException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public final static int WebServiceException = 1;
	public final static int UUIDException = 2;
	public final static int AuthException = 3;
	public final static int ConfigException = 4;
	public final static int IOException = 5;
	public final static int ParamsExcedption=6;
	
	/**
	 * Every constructor overwrites this default of 0.
	 */
	private int exceptionType = 0;

	public int getExceptionType() {
		return exceptionType;
	}

	public RobocopException(String message, int excepionType) {
		super(message);
		this.exceptionType = excepionType;
	}

	/**
	 * Leaves the message null.
	 */
	public RobocopException(int excepionType) {
		this.exceptionType = excepionType;
	}

	public RobocopException(String message, Exception e, int excepionType) {
		super(message, e);
		this.exceptionType = excepionType;
	}
}

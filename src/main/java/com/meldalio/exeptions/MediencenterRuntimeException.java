/*
 * An unchecked exception whose getMessage returns a message kept in its own field.
 */
package com.meldalio.exeptions;

public class MediencenterRuntimeException extends RuntimeException {
	private Integer statusCode = null;
	private String message = null;

	/**
	 * Private, so the public constructor is the only way in, and it always sets the status code to
	 * 0.
	 */
	private MediencenterRuntimeException(Integer statusCode, String message) {
		super();
		this.statusCode = statusCode;
		this.message = message;
	}

	public MediencenterRuntimeException(String message) {
		this(0, message);
	}

	@Override
	public String getMessage() {
		return message;
	}

}

/*
 * A checked exception that keeps a status code and its own message; getMessage returns this
 * message, not the one held by Exception.
 */
package com.meldalio.exeptions;

public class MediencenterException extends Exception {

	private Integer statusCode = null;
	private String message = null;

	public MediencenterException(Integer statusCode, String message) {
		this.statusCode = statusCode;
		this.message = message;
	}

	@Override
	public String getMessage() {
		return message;
	}
}

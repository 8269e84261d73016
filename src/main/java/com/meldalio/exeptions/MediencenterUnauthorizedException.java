/*
 * The MediencenterException subtype that the factory creates for status 401.
 */
package com.meldalio.exeptions;

public class MediencenterUnauthorizedException extends MediencenterException {

	public MediencenterUnauthorizedException(Integer statusCode, String message) {
		super(statusCode, message);
	}
}

/*
 * The MediencenterException subtype that the factory creates for any status other than 401.
 */
package com.meldalio.exeptions;

public class MediencenterWebException extends MediencenterException {

	public MediencenterWebException(Integer statusCode, String message) {
		super(statusCode, message);
	}
}

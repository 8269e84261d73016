/*
 * A checked exception that passes its message and underlying cause straight to Exception.
 */
package com.meldalio.exeptions;

public class MediencenterIOException extends Exception {

	public MediencenterIOException(String error, Throwable throwable) {
		super(error, throwable);
	}

}

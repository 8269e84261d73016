/*
 * Maps a status code to an exception subclass: 401 gives MediencenterUnauthorizedException and
 * every other code gives MediencenterWebException.
 */
package com.meldalio.exeptions;

public class MediencenterExceptionFactory {
	public static MediencenterException create(String message, int status) {
		MediencenterException e;
		switch (status) {
		case 401:
			// The arguments are swapped here, because the constructors take the status first.
			e = new MediencenterUnauthorizedException(status, message);
			break;
		default:
			e = new MediencenterWebException(status, message);
		}
		return e;
	}
}

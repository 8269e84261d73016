/*
 * Declares one check: whether a handler takes responsibility for a given exception.
 */
package com.meldalio.exeptions.handler;

public interface CriticalExceptionHandler {
	boolean handles(Exception ex);
}

/*
 * Describes one exception-to-message rule: the class and optional text that ExceptionHandler
 * matches, a fallback mapper, and display integers.
 */
package com.meldalio.exeptions.handler;

public interface ExceptionMessageMapper {

	Class<? extends Exception> getExceptionClass();

	String getMessagePattern();

	int getMessageResId();

	ExceptionMessageMapper getDefaultMapper();

	int getDisplayType();

	int getTitleResId();

	int getPositiveButtonResId();

	int getNegativeButtonResId();

}

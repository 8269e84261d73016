package com.meldalio.exeptions.handler;

public interface ExceptionMessageMapper {

	Class<? extends Exception> getExceptionClass();

	/**
	 * Null matches any message; otherwise the pattern is matched as a case-insensitive substring.
	 */
	String getMessagePattern();

	int getErrorCode();

	ExceptionMessageMapper getDefaultMapper();

	int getTitleResId();

	int getMessageResId();

	int getIconResId();

	int getActionResId();

}

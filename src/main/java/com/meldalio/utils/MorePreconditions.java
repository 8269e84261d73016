/*
 * Thin static wrappers over Guava's Preconditions that take a plain message. The private
 * constructor prevents instantiation.
 */
package com.meldalio.utils;

import com.google.common.base.Preconditions;

public final class MorePreconditions {	
	public static <T> T checkNotNull(T argument, String errorMessage) {
		return Preconditions.checkNotNull(argument, errorMessage);
	}
	public static void checkArgument(boolean expression, String errorMessage) {
		Preconditions.checkArgument(expression, errorMessage);
	}
	private MorePreconditions() {
	}
}

package com.meldalio.utils;

public final class UserAgent {	
	static final String TAG = UserAgent.class.getSimpleName();
	private final String userAgent;
	
	/**
	 * Built from a builder's buffer; the text is copied once from the builder and never changes.
	 */
	public UserAgent(StringBuilder sb) {
		userAgent = sb.toString();
	}
	
	@Override
	public String toString() {
		return userAgent;
	}

}

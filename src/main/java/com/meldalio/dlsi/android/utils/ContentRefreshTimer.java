package com.meldalio.dlsi.android.utils;

/**
 * An interface specifying methods for updating the list of content available in the application
 */
public interface ContentRefreshTimer {
	
	/**
	 * How start and stop interact with setActive is left to implementations.
	 */
	void start();
	
	void stop();
	
	void setActive(boolean active);
}

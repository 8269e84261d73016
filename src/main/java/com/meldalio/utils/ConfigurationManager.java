/*
 * Read-only settings contract covering test mode, caching and refresh interval.
 */
package com.meldalio.utils;

public interface ConfigurationManager {

	boolean isTestMode();

	boolean isCacheEnabled();

	long getRefreshInterval();
}

/*
 * Contract for saving, refreshing and clearing OAuth tokens and for reporting login and expiry
 * state.
 */
package com.meldalio.utils;

import com.meldalio.beans.AccessTokenBean;

public interface TokenManager {

	String getAccessToken();

	void saveToken(AccessTokenBean tokenBean);

	void setRefreshToken(String refreshToken);

	String getRefreshToken();

	Long getExpiryTime();
	
	void clearToken();
	
	boolean isLoggedIn();
	
	String getUserId();
	
	void refreshAccessToken();
	
	boolean isTokenExpired();
}

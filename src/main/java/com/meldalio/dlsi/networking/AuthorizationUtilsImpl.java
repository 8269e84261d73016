/*
 * Implements AuthorizationUtils on top of a TokenManager. The Authorization value is rebuilt from
 * the current access token on every call, and the group id is the token manager's user id.
 */
package com.meldalio.dlsi.networking;

import com.meldalio.utils.TokenManager;

/**
 * Builds the TAuth authorization header from the stored access token
 */
public class AuthorizationUtilsImpl implements AuthorizationUtils {

	private static final String TAG = AuthorizationUtilsImpl.class.getSimpleName();
	private final TokenManager tokenManager;

	public AuthorizationUtilsImpl(TokenManager tokenManager) {
		this.tokenManager = tokenManager;
	}

	@Override
	public final String getAuthorizationHeaderName() {
		return "Authorization";
	}

	@Override
	public final String getAuthorizationHeaderValue() {
		final String accessToken = tokenManager.getAccessToken();

		final StringBuffer authorizationString = new StringBuffer();
		// For an access token abc this gives TAuth realm=portal.example,tauth_token=abc; a null
		// token is appended as the text null.
		authorizationString.append("TAuth realm=").append("portal.example").append(",tauth_token=").append(accessToken);

		return authorizationString.toString();
	}

	@Override
	public final String getGroupIdHeaderName() {
		return "Group-Id";
	}

	@Override
	public final String getGroupId() {
		return tokenManager.getUserId();
	}

	@Override
	public final boolean hasGroupId() {
		// Reads the same user id that getGroupId returns, so the two agree as long as the token
		// manager's value doesn't change between calls.
		return tokenManager.getUserId() != null;
	}

}

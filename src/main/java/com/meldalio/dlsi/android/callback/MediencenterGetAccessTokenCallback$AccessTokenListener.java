/*
 * Receives either the access token on success or the exception on failure.
 */
package com.meldalio.dlsi.android.callback;

import com.meldalio.beans.AccessTokenBean;

public interface MediencenterGetAccessTokenCallback$AccessTokenListener{
	public void onTokenReceived(AccessTokenBean accessToken);
	public void onTokenError(Exception e);
}

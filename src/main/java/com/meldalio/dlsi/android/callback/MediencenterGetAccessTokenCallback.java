/*
 * Passes an access-token request's result to a listener: the token goes to onTokenReceived and the
 * exception to onTokenError.
 */
package com.meldalio.dlsi.android.callback;

import com.meldalio.beans.AccessTokenBean;
import com.meldalio.ws.callback.GetAccessTokenCallback;

public class MediencenterGetAccessTokenCallback extends GetAccessTokenCallback
{
	private final String TAG = MediencenterGetAccessTokenCallback.class.getSimpleName();
	
	public MediencenterGetAccessTokenCallback(MediencenterGetAccessTokenCallback$AccessTokenListener listener)
	{
		this.listener = listener;
	}
	
	private MediencenterGetAccessTokenCallback$AccessTokenListener listener;
	@Override
	public final void onSuccess(AccessTokenBean data)
	{
		AccessTokenBean accessToken = (AccessTokenBean) data;
		
		// A null listener is allowed; the result is then dropped without error, and the same holds
		// in onError.
		if(listener != null)
		{
			listener.onTokenReceived(accessToken);
			
		}
	}

	@Override
	public final void onError(Exception e)
	{
		if(listener != null)
		{
			listener.onTokenError(e);
		}
		
	}
}

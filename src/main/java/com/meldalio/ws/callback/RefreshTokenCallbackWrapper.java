/*
 * Extends token refresh handling with an optional second callback, which receives the same result
 * or exception after the base behavior has run. The field starts null, so forwarding happens only
 * once it is assigned.
 */
package com.meldalio.ws.callback;

import com.meldalio.beans.AccessTokenBean;
import com.meldalio.utils.TokenManager;

public class RefreshTokenCallbackWrapper extends RefreshTokenCallback
{
    private RefreshTokenCallback callback = null;
    
    public RefreshTokenCallbackWrapper(final TokenManager tokenManager)
    {
        super(tokenManager);
    }
    
    @Override
    public final void onSuccess(AccessTokenBean result)
    {
        // Saving the token first means the forwarded callback already sees the new token stored.
        super.onSuccess(result);
        if (callback != null)
            callback.onSuccess(result);
    }
    
    @Override
    public final void onError(Exception exception)
    {
        super.onError(exception);
        if (callback != null)
            callback.onError(exception);
    }
}

/*
 * Stores a refreshed access token through TokenManager on success. On any failure it drops the
 * given exception and instead reports a MediencenterUnauthorizedException with code 401003 to the
 * inherited exceptionHandler. tokenManager is protected so subclasses such as
 * RefreshTokenCallbackWrapper share it.
 */
package com.meldalio.ws.callback;

import com.meldalio.beans.AccessTokenBean;
import com.meldalio.dlsi.networking.volley.VolleyCallback;
import com.meldalio.exeptions.MediencenterUnauthorizedException;
import com.meldalio.utils.TokenManager;

public class RefreshTokenCallback extends VolleyCallback<AccessTokenBean>
{
    protected final TokenManager tokenManager;
    
    public RefreshTokenCallback(final TokenManager tokenManager)
    {
        this.tokenManager = tokenManager;
    }
    
    @Override
    public void onSuccess(AccessTokenBean result)
    {
        tokenManager.saveToken(result);
    }
    
    @Override
    public void onError(Exception exception)
    {

        MediencenterUnauthorizedException ex = new MediencenterUnauthorizedException(401003,
                "Invalid token!");
        exceptionHandler.handles(ex);
    }
}

/*
 * Adapts a DiscoveryBean response to a GetConfigurationCallback. On success it pulls out the
 * ConfigurationBean and forwards it, and errors are passed on unchanged. If the wrapped callback
 * is null, both paths do nothing.
 */
package com.meldalio.ws.callback;

import com.meldalio.beans.ConfigurationBean;
import com.meldalio.beans.DiscoveryBean;
import com.meldalio.dlsi.networking.volley.VolleyCallback;

public class GetConfigurationFromDiscovery extends VolleyCallback<DiscoveryBean>
{
    private GetConfigurationCallback callback;
    
    public GetConfigurationFromDiscovery(GetConfigurationCallback callback)
    {
        this.callback = callback;
    }
    
    @Override
    public final void onSuccess(DiscoveryBean result)
    {
        // The configuration is read before the null check, so the result must be non-null even
        // when no callback is set.
        final ConfigurationBean configBean = result.getConfiguration();
        if (callback != null)
        {
            callback.onSuccess(configBean);
        }
    }
    
    @Override
    public final void onError(Exception exception)
    {
        if (callback != null)
            callback.onError(exception);
    }
}

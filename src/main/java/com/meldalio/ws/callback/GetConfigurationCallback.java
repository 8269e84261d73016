/*
 * Abstract VolleyCallback typed to a ConfigurationBean result, which GetConfigurationFromDiscovery
 * feeds.
 */
package com.meldalio.ws.callback;

import com.meldalio.beans.ConfigurationBean;
import com.meldalio.dlsi.networking.volley.VolleyCallback;

public abstract class  GetConfigurationCallback extends VolleyCallback<ConfigurationBean>
{
}

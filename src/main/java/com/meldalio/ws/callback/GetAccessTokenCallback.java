/*
 * Abstract VolleyCallback for an AccessTokenBean result. It adds only a TAG set to its simple
 * class name.
 */
package com.meldalio.ws.callback;

import com.meldalio.beans.AccessTokenBean;
import com.meldalio.dlsi.networking.volley.VolleyCallback;

public abstract class GetAccessTokenCallback extends VolleyCallback<AccessTokenBean>
{

    private static final String TAG = GetAccessTokenCallback.class.getSimpleName();
}

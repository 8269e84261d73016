/*
 * Generic abstract VolleyCallback that leaves its result type T to subclasses.
 */
package com.meldalio.ws.callback;

import com.meldalio.dlsi.networking.volley.VolleyCallback;

public abstract class DiscoveryCallback<T> extends VolleyCallback<T>
{
    private static final String TAG = DiscoveryCallback.class.getSimpleName();
}

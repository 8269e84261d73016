/*
 * Joins Volley's success and error listener types so that one object can be passed as both.
 */
package com.meldalio.dlsi.networking.volley;

import com.android.volley.Response;

public abstract class BaseVolleyListeners<T> implements Response.ErrorListener, Response.Listener<T> {

}

/*
 * Binds VolleyCallback to a plain String result for subclasses to handle.
 */
package com.meldalio.ws.callback;

import com.meldalio.dlsi.networking.volley.VolleyCallback;

public abstract class LogoutCallback extends VolleyCallback<String>
{


}

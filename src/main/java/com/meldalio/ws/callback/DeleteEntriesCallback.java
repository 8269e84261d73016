/*
 * Binds VolleyCallback to an EmptyBean result for subclasses to handle.
 */
package com.meldalio.ws.callback;

import com.meldalio.beans.EmptyBean;
import com.meldalio.dlsi.networking.volley.VolleyCallback;

public abstract class DeleteEntriesCallback extends VolleyCallback<EmptyBean>
{

}

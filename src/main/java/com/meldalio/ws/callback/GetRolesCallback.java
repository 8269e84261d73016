/*
 * Binds VolleyCallback to a NodeRolesBean result for subclasses to handle.
 */
package com.meldalio.ws.callback;

import com.meldalio.beans.NodeRolesBean;
import com.meldalio.dlsi.networking.volley.VolleyCallback;

public abstract class GetRolesCallback extends VolleyCallback<NodeRolesBean>
{
}

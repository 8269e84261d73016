/*
 * Binds VolleyCallback to a UriListBean result for subclasses to handle.
 */
package com.meldalio.ws.callback;

import com.meldalio.beans.UriListBean;
import com.meldalio.dlsi.networking.volley.VolleyCallback;

public abstract class CreateNewFolderCallback extends VolleyCallback<UriListBean>
{

}

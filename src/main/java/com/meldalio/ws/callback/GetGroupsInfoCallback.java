/*
 * Binds VolleyCallback to a GroupsInfoBean result for subclasses to handle.
 */
package com.meldalio.ws.callback;

import com.meldalio.beans.GroupsInfoBean;
import com.meldalio.dlsi.networking.volley.VolleyCallback;

public abstract class GetGroupsInfoCallback extends VolleyCallback<GroupsInfoBean>
{

}

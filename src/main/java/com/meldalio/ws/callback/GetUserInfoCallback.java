/*
 * Binds VolleyCallback to a UserResponse result for subclasses to handle.
 */
package com.meldalio.ws.callback;

import com.meldalio.beans.UserResponse;
import com.meldalio.dlsi.networking.volley.VolleyCallback;

public abstract class GetUserInfoCallback extends VolleyCallback<UserResponse>
{

}

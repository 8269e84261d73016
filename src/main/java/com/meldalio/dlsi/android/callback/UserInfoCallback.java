/*
 * Turns a user-info response into a UserInfoBean holding only email, first name and last name, and
 * passes it to the listener; errors go to onUserFailed with the exception.
 */
package com.meldalio.dlsi.android.callback;

import com.meldalio.beans.User;
import com.meldalio.beans.UserInfoBean;
import com.meldalio.beans.UserResponse;
import com.meldalio.dlsi.android.models.listeners.UserRetrievedListener;
import com.meldalio.ws.callback.GetUserInfoCallback;

public class UserInfoCallback extends GetUserInfoCallback
{
	private UserRetrievedListener listener;

	public UserInfoCallback(UserRetrievedListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public final void onSuccess(UserResponse data)
	{
		// getResult() must be non-null, or the copying below throws before the listener is called.
		User user = ((UserResponse) data).getResult();
		UserInfoBean returnData = new UserInfoBean();
		returnData.setEmail(user.getEmail());
		returnData.setFirstname(user.getFirstname());
		returnData.setLastname(user.getLastname());
		
		listener.onUserRetrieved(returnData);
	}

	@Override
	public final void onError(Exception e)
	{
		listener.onUserFailed(e);
	}

}

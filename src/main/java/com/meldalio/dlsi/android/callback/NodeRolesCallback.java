/*
 * Hands retrieved node roles to a listener; on error it calls the listener's no-argument
 * onRetrieved instead, passing neither roles nor the exception. The listener must be non-null.
 */
package com.meldalio.dlsi.android.callback;

import com.meldalio.beans.NodeRolesBean;
import com.meldalio.dlsi.android.models.listeners.NodeRolesRetrievedListener;
import com.meldalio.ws.callback.GetRolesCallback;

public class NodeRolesCallback extends GetRolesCallback
{
	private NodeRolesRetrievedListener listener;

	public NodeRolesCallback(NodeRolesRetrievedListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public final void onSuccess(NodeRolesBean data)
	{
		NodeRolesBean roles = (NodeRolesBean)data;
		
		listener.onRetrieved(roles);
	}

	@Override
	public final void onError(Exception e)
	{
		listener.onRetrieved();
	}

}

/*
 * Turns a node role request's outcome into a RequestRolesEvent on the event bus, with code 1 on
 * success and 2 on error, leaving all reaction to bus subscribers.
 */
package com.meldalio.dlsi.android.callback;

import com.meldalio.beans.EmptyBean;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.RequestRolesEvents.RequestRolesEvent;
import com.meldalio.ws.callback.RequestNodeRoleCallback;

public class AppRequestNodeRoleCallback extends RequestNodeRoleCallback
{
	private final EventBus eventBus;

	public AppRequestNodeRoleCallback(EventBus eventBus)
	{
		this.eventBus = eventBus;
	}
	
	@Override
	public final void onSuccess(EmptyBean data)
	{
		eventBus.post(new RequestRolesEvent(1));
	}

	@Override
	public final void onError(Exception e)
	{
		eventBus.post(new RequestRolesEvent(2));
	}

}

/*
 * Handles the outcome of a configuration request; the constructor fills configurationManager from
 * the application's object graph, and neither onSuccess nor onError contains any statements.
 */
package com.meldalio.dlsi.android.callback;

import com.meldalio.BaseApplication;
import com.meldalio.beans.ConfigurationBean;
import com.meldalio.utils.ConfigurationManager;
import com.meldalio.ws.callback.GetConfigurationCallback;

import javax.inject.Inject;

public class GetConfigurationCallbackImpl extends GetConfigurationCallback
{
	@Inject
	ConfigurationManager configurationManager;
	
	public GetConfigurationCallbackImpl()
	{
		BaseApplication.getGraph().inject(this);
	}
	@Override
	public final void onSuccess(ConfigurationBean data)
	{
		
	}

	@Override
	public final void onError(Exception e)
	{
		
	}

}

/*
 * Extends the quota callback for uploads: after the inherited store-and-post step, the pending
 * upload bundle goes to the listener only if free space is positive.
 */
package com.meldalio.dlsi.android.callback;

import com.meldalio.beans.QuotaBean;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.models.listeners.UploadedGetQuotaListener;
import com.meldalio.dlsi.android.upload.UploadBundle;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;

public class UploadGetQuotaCallbackImpl extends ApplicationGetQuotaCallback
{

	private UploadedGetQuotaListener listener;
	private UploadBundle bundle;
	public UploadGetQuotaCallbackImpl(UploadBundle bundle,UploadedGetQuotaListener listener,EventBus eventBus, UserSpecificPreferences preferences)
	{
		super(eventBus, preferences);
		this.listener = listener;
		this.bundle = bundle;
	}
	
	

	@Override
	public final void onSuccess(QuotaBean data)
	{
		super.onSuccess(data);
		// Zero or negative free space, for example getFreeSpace() == 0, takes the no-argument
		// onQuotaRetrieved, which receives no bundle.
		if(data.getFreeSpace() > 0){
			listener.onQuotaRetrieved(bundle);
		}else{
			listener.onQuotaRetrieved();
		}
	}

	@Override
	public final void onError(Exception e)
	{
		// super.onError is not called, so only the listener learns of the failure.
		listener.onQuotaFailed(bundle);
	}

}

/*
 * Stores the quota reported by the backend and broadcasts it. On success the used and free byte
 * counts are written to the user's shared preferences and then posted in a QuotaDataChangedEvent.
 * On error only a QuotaDataRequestFailedEvent is posted, so the stored values keep whatever the
 * last success wrote.
 */
package com.meldalio.dlsi.android.callback;

import android.content.SharedPreferences;

import com.meldalio.beans.QuotaBean;
import com.meldalio.dlsi.android.bus.AccountEvents.QuotaDataChangedEvent;
import com.meldalio.dlsi.android.bus.AccountEvents.QuotaDataRequestFailedEvent;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.ws.callback.GetQuotaCallback;

public class ApplicationGetQuotaCallback extends GetQuotaCallback {

	
	private final static String TAG = ApplicationGetQuotaCallback.class.getSimpleName();
	private final EventBus eventBus;
	private final UserSpecificPreferences preferences;

	public ApplicationGetQuotaCallback(EventBus eventBus, UserSpecificPreferences preferences) {
		this.eventBus = eventBus;
		this.preferences = preferences;
	}

	@Override
	public void onSuccess(QuotaBean quotaData) {
		// the quota message is built but not used
		
		SharedPreferences.Editor editor = preferences.sharedPreferences.edit();
		editor.putLong("quota_used_space_in_bytes", quotaData.getUsedSpace());
		editor.putLong("quota_free_space_in_bytes", quotaData.getFreeSpace());
		// commit writes synchronously before the event below is posted, so subscribers that read
		// these keys see the new values.
		editor.commit();
		
		eventBus.post(new QuotaDataChangedEvent(quotaData.getUsedSpace(), quotaData.getFreeSpace()));
	}

	@Override
	public void onError(Exception e) {
		eventBus.post(new QuotaDataRequestFailedEvent());
	}

}

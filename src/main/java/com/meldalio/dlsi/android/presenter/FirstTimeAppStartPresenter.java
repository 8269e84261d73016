/*
 * Handles first-launch actions for an activity: it locks phones to portrait, and it opens login
 * either as an external URL taken from the injected resources manager or through the in-app web
 * flow view.
 */
package com.meldalio.dlsi.android.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.utils.DeviceUtils;
import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.dlsi.android.view.WebFlowLoginView;

import javax.inject.Inject;

public class FirstTimeAppStartPresenter {
	
	@Inject
	protected ResourcesManager resourcesManager;
	
	private Activity activity;
	
	public FirstTimeAppStartPresenter(Activity activity) {
		BaseApplication.getGraph().inject(this);
		this.activity = activity;
	}
	
	public final void lockPortrait() {
		// Tablets keep free rotation; only other devices are forced to portrait.
		if (!DeviceUtils.isTablet(activity)) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
	
	public final void openLoginUrl() {
		String url = resourcesManager.getUrl();
		// ACTION_VIEW lets whichever app handles the URL's scheme open it.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}
	
	public final void openWebFlowLogin() {
		Intent intent = new Intent();
		intent.setClass(activity, WebFlowLoginView.class);
		activity.startActivity(intent);
	}
	
}

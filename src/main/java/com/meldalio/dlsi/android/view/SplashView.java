/*
 * Shows the splash screen and drives a SplashPresenter through the activity lifecycle. onCreate
 * injects members from the application graph, inflates the layout, creates the presenter and sets
 * the SplashScreenView's image, app name and cloud-text visibility. onResume starts the presenter
 * and onPause stops it.
 */
package com.meldalio.dlsi.android.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.app.application.ApplicationFeatures;
import com.meldalio.dlsi.android.presenter.SplashPresenter;
import com.meldalio.dlsi.android.utils.DeviceUtils;
import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.splash.SplashScreenView;

import javax.inject.Inject;

public class SplashView extends Activity {
	
	private SplashPresenter presenter;
	private SplashScreenView screenView;
	
	@Inject
	protected ResourcesManager resourcesManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection comes before everything else so resourcesManager is set before any later step
		// could need it.
		BaseApplication.getGraph().inject(this);

		setContentView(R.layout.splash_layout);
		
		this.screenView = (SplashScreenView)this.findViewById(R.id.splash_view);
		this.presenter = new SplashPresenter(this);
		
		final SplashScreenView view = (SplashScreenView)this.findViewById(R.id.splash_view);
		view.setSplashScreenImageResource(R.drawable.core_splash_screen);
		view.setSplashScreenAppNameResource(R.string.splash_app_name);
		// The cloud layout is shown only when the cloud-text feature is on; otherwise GONE removes
		// it from the layout entirely.
		int visibility = ApplicationFeatures.isCloudTextEnabled() ? View.VISIBLE : View.GONE;
		screenView.setCloudLayoutVisibility(visibility);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		this.presenter.onStart();
		// phones are kept in portrait orientation
		if (!DeviceUtils.isTablet(this.presenter.view)) {
			this.presenter.view.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		this.presenter.onStop();
	}
}

package com.meldalio.dlsi.android.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.presenter.UploadPresenter;
import com.meldalio.dlsi.android.view.adapters.UploadAdapter;
import com.meldalio.fonts.CustomFont;

import java.util.Collections;

/**
 * View that displays one or multiple files selected by the user and allows uploading them.
 *
 */
public class UploadView extends ActionBarMediencenterView {

	private UploadPresenter presenter;
	private Button uploadButton;
	private ImageView headerImageView;

	public ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_layout);
		setupViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The presenter is added as a model listener on every resume and closed in onPause.
		this.presenter.model.addListener(this.presenter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.presenter.detach();
	}

	@Override
	public void onBackPressed() {
		// when started as a task root, go back to the main view instead of leaving the app
		if (this.presenter.view.isTaskRoot()) {
			Intent intent = new Intent(this.presenter.view, MainView.class);
			this.presenter.view.startActivity(intent);
		}
		// The upload view is finished in both cases, after MainView is started when it was the
		// task root.
		this.presenter.view.finish();
	}

	/**
	 * Builds the list, button, action bar and a new presenter with its adapter. It runs again on
	 * every configuration change.
	 */
	private void setupViews() {
		listView = (ListView) findViewById(R.id.upload_listview);
		this.uploadButton = (Button) findViewById(R.id.upload_upload_btn);
		this.typefaceLoader.applyTypeface(this.uploadButton,
				CustomFont.TELE_GROTESK.code);

		this.setupActionBar();

		// The presenter is created after the views exist, since its adapter is attached to
		// listView below.
		this.presenter = new UploadPresenter(this, this.getIntent().getExtras());
		this.uploadButton.setOnClickListener(this.presenter);
		this.headerImageView.setOnClickListener(this.presenter);
		this.presenter.adapter = new UploadAdapter(this.presenter, this.presenter.model);
		if (this.presenter.view.listView != null) {
			this.presenter.view.listView.setAdapter(this.presenter.adapter);
		}
	}

	@Override
	protected final void setupActionBar() {
		super.setupActionBar();

		View layout = LayoutInflater.from(this).inflate(R.layout.action_bar_upload_layout, null);
		this.headerImageView = (ImageView) layout.findViewById(R.id.action_bar_upload_toggle_icon);
		getSupportActionBar().setCustomView(layout);

		this.setTitleText(this.getString(R.string.upload_title));

	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// The old presenter stops listening to the model. The layout is inflated again for the new
		// configuration, and setupViews builds a new presenter, which registers itself, and adapter.
		this.presenter.model.listeners.removeAll(Collections.singleton(this.presenter));
		setContentView(R.layout.upload_layout);
		setupViews();
	}
}

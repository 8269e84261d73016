package com.meldalio.dlsi.android.view;

import android.os.Bundle;

import com.meldalio.dlsi.android.R;

/**
 * Activity hosting an {@link UploadFilesListView}.
 *
 */
public class UploadFilesView extends MediencenterWrapperActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_files_view_layout);
		
		// A new fragment is created only on first creation; after a configuration
		// change the restored fragment is reused.
		if (savedInstanceState == null) {
			UploadFilesListView fragment = new UploadFilesListView();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
		}
	}
}

/*
 * Hosts an UploadFromStorageFragment for the folder id in the starting intent and talks to it only
 * through the event bus. A custom action-bar button posts DoEnterMultiselectEvent, and the OnEnter
 * and OnExit multiselect events keep multiselectActive current. Back or home either leaves
 * multiselect mode or posts UploadBackPressedEvent. An UploadViewClosedEvent finishes the
 * activity.
 */
package com.meldalio.dlsi.android.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.bus.MultiselectEvents.DoEnterMultiselectEvent;
import com.meldalio.dlsi.android.bus.MultiselectEvents.DoExitMultiselectEvent;
import com.meldalio.dlsi.android.bus.MultiselectEvents.OnEnterMultiselectEvent;
import com.meldalio.dlsi.android.bus.MultiselectEvents.OnExitMultiselectEvent;
import com.meldalio.dlsi.android.bus.UploadPresenterEvents.UploadBackPressedEvent;
import com.meldalio.dlsi.android.bus.UploadPresenterEvents.UploadViewClosedEvent;
import com.meldalio.dlsi.android.view.fragments.UploadFromStorageFragment;

/**
 * Activity for choosing files from storage to upload into a folder.
 *
 */
public class UploadFromStorageView extends MediencenterWrapperActivity {

	private boolean multiselectActive;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_files_view_layout);
		
		// The starting intent must carry extras; if getExtras() returns null, this line throws.
		String folderId = getIntent().getExtras().getString("folderId");
		
		Bundle arguments = new Bundle();
		arguments.putString("folderId", folderId);

		// The fragment is added only on first creation; after a restart the restored fragment is
		// reused with the arguments it already has.
		if (savedInstanceState == null) {
			UploadFromStorageFragment fragment = new UploadFromStorageFragment();
			fragment.setArguments(arguments);

			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
		}

		getSupportActionBar().setDisplayShowCustomEnabled(true);

		View blueBar = LayoutInflater.from(this).inflate(R.layout.table_button_bar, null);
		getSupportActionBar().setCustomView(blueBar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// the bar button enters multiselect mode
		blueBar.findViewById(R.id.table_button_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventBus.post(new DoEnterMultiselectEvent());
            }
        });
	}


    @Override
    public void onBackPressed() {
    	// While multiselect is active, back only asks to leave that mode, and the activity stays
    	// open.
    	if (multiselectActive){
    		eventBus.post(new DoExitMultiselectEvent());
    	}else{
    		eventBus.post(new UploadBackPressedEvent());
    	}
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
            	// Home takes the same path as the back key.
            	onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
	
	public void onEvent(UploadViewClosedEvent event){
		finish();
        // The exit request is posted after finish() so multiselect mode is ended even as the view
        // closes.
        eventBus.post(new DoExitMultiselectEvent());
	}
	
	protected void onEvent(OnExitMultiselectEvent event) {
		multiselectActive = false;	
	}
	
	protected void onEvent(OnEnterMultiselectEvent event){
		multiselectActive = true;
	}
}

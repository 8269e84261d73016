package com.meldalio.dlsi.android.helpers;

import android.app.Activity;
import android.content.Intent;

import com.meldalio.dlsi.android.view.MainView;

/**
 * Forwards to the main view and asks it to open the upload screen.
 */
public class UploadNotifcationClickedHelper extends Activity {

    @Override
    protected final void onResume() {
        super.onResume();
        final Intent intent = new Intent(this, MainView.class);
        intent.putExtra("startUploadActivityBoolean", true);
        // CLEAR_TOP reuses an existing MainView and drops the activities above it; finish keeps
        // this one off the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}

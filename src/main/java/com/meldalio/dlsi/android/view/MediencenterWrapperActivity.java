/*
 * Base activity that gets its EventBus and NetworkUtils from the application's graph in onCreate
 * and holds a bus registration only between onResume and onPause. Subclasses opt in to a
 * connection-lost toast by overriding shouldShowNoConnectionView, and on every
 * NetworkStateChangedEvent the base checks the current connectivity.
 */
package com.meldalio.dlsi.android.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.bus.ConnectionChangedEvents.NetworkStateChangedEvent;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.utils.NetworkUtils;

import javax.inject.Inject;

/**
 * Base of the app's activities. It injects the activity and keeps it registered on the event bus
 * while it is in the foreground, so the onEvent handlers of subclasses receive events.
 */
public abstract class MediencenterWrapperActivity extends AppCompatActivity {

    @Inject
    protected EventBus eventBus;

    @Inject
    protected NetworkUtils networkUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens after super.onCreate, so the injected fields are null while super runs
        // and usable from here on.
        BaseApplication.getGraph().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // paired with the unregister in onPause: the bus throws on a second registration
        eventBus.register(this);
    }

    @Override
    protected void onPause() {
        // Unregistering before super.onPause means no event reaches an activity that is leaving
        // the foreground.
        eventBus.unregister(this);
        super.onPause();
    }

    /**
     * True for screens that tell the user when the connection is lost while they are shown.
     */
    protected boolean shouldShowNoConnectionView() {
        return false;
    }

    public void onEventMainThread(NetworkStateChangedEvent event) {
        // The event's content is not read; connectivity is queried again when it arrives, and the
        // toast appears only on screens that opt in and only when the connection is gone.
        if (shouldShowNoConnectionView() && !networkUtils.isConnected()) {
            Toast.makeText(this, R.string.connection_lost, Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * Hosts a MoveFileFragment in its container; the fragment and its presenter do the listing and the
 * move.
 */
package com.meldalio.dlsi.android.view;

import android.os.Bundle;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.view.fragments.MoveFileFragment;

/**
 * Destination screen of a move: MoveFileFragment lists the folders, and its presenter moves the
 * selection into the folder shown, sets the title and closes this screen.
 */
public class MoveFileView extends ActionBarMediencenterView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the fragment is added, because the container it is added
        // to is part of this layout.
        setContentView(R.layout.move_file_view);
        setupActionBar();
        // the fragment keeps its presenter across configuration changes
        if (getSupportFragmentManager().findFragmentById(R.id.move_file_container) == null) {
            // Added only on first creation: after a recreation the fragment manager has already
            // restored the earlier fragment, and adding again would put a second one in the
            // container.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.move_file_container, new MoveFileFragment())
                    .commit();
        }
    }
}

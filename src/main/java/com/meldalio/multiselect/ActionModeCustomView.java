/*
 * Inflates its layout into itself and wires three buttons to an ActionModeSelectionListener that
 * is set later. Each click checks for a listener first, so clicks before setActionListener, or
 * after it is set to null, do nothing. The owner keeps the title and the enabled state of select
 * all and deselect all in step with the selection through the setters.
 */
package com.meldalio.multiselect;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldalio.android.zentralspeicher.R;

/**
 * Custom view of the multiselect action mode: the "n selected" title and the select all,
 * deselect all and close buttons, whose clicks go to the action listener.
 */
public class ActionModeCustomView extends LinearLayout {

    private final TextView titleView;
    private final View selectAllButton;
    private final View deselectAllButton;
    private ActionModeSelectionListener actionListener;

    public ActionModeCustomView(Activity activity) {
        super(activity);
        // attachToRoot true puts the layout's children inside this LinearLayout, so the
        // findViewById calls below search them.
        LayoutInflater.from(activity).inflate(R.layout.action_mode_custom_view, this, true);
        titleView = (TextView) findViewById(R.id.action_mode_title);
        selectAllButton = findViewById(R.id.action_mode_select_all);
        deselectAllButton = findViewById(R.id.action_mode_deselect_all);
        selectAllButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onSelectAll();
                }
            }
        });
        deselectAllButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onDeselectAll();
                }
            }
        });
        // The close button is not kept in a field, as nothing changes its state later.
        findViewById(R.id.action_mode_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onClose();
                }
            }
        });
    }

    public void setActionListener(ActionModeSelectionListener listener) {
        this.actionListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * A disabled button receives no clicks, so onSelectAll is not called while it is off.
     */
    public void setSelectAllEnabled(boolean enabled) {
        selectAllButton.setEnabled(enabled);
    }

    public void setDeselectAllEnabled(boolean enabled) {
        deselectAllButton.setEnabled(enabled);
    }
}

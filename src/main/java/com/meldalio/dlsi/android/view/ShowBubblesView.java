/*
 * Shows a full-screen bubble widget with three explanatory items and closes when the widget's
 * close button is pressed. onCreate inflates the layout, hides the action bar, wires the close
 * listener and registers the activity as the widget's position listener. It then builds the items
 * from string resources and from targets supplied by the injected resourcesManager. When the
 * widget reports a new position, onPositionChanged rewrites the widget's RelativeLayout rules to
 * match.
 */
package com.meldalio.dlsi.android.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.utils.Alignments;
import com.meldalio.utils.WidgetPositionListener;
import com.meldalio.widgets.CustomBubbleWidget;
import com.meldalio.widgets.CustomBubbleWidgetItem;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * View that shows information bubbles for different parts of the app.
 *
 */
public class ShowBubblesView extends MediencenterWrapperActivity implements WidgetPositionListener {

	private CustomBubbleWidget bubbleWidget;
	
	@Inject protected ResourcesManager resourcesManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_bubbles_layout);

		// The null check keeps onCreate from failing when getSupportActionBar() returns null; hide()
		// is called only when it is present.
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}

		bubbleWidget = (CustomBubbleWidget) findViewById(R.id.show_bubbles_widget);

		bubbleWidget.setCloseButtonOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		bubbleWidget.setWidgetPositionListener(this);

		ArrayList<CustomBubbleWidgetItem> itemList = new ArrayList<CustomBubbleWidgetItem>();
		// resourcesManager must already be injected at this point, or the target getters throw a
		// NullPointerException; each item takes a text, a target and three Alignments values.
		itemList.add(new CustomBubbleWidgetItem(getResources().getString(R.string.bookmarks_bubble_text),
				resourcesManager.getLeftBubbleTarget(), Alignments.LEFT, Alignments.LEFT,
				Alignments.UP));
		itemList.add(new CustomBubbleWidgetItem(getResources().getString(R.string.news_bubble_text),
				resourcesManager.getRightBubbleTarget(), Alignments.RIGHT, Alignments.RIGHT,
				Alignments.UP));
		itemList.add(new CustomBubbleWidgetItem(getResources().getString(R.string.settings_bubble_text),
				resourcesManager.getCenterBubbleTarget(), Alignments.NONE,
				Alignments.CENTER, Alignments.CENTER));

		bubbleWidget.setAllBubbleItems(itemList);
	}

	@Override
	protected final boolean shouldShowNoConnectionView() {
		return true;
	}


	@Override
	public final void onPositionChanged(Alignments horizontAlignment,
			Alignments verticalAlignment) {
		// The cast requires the widget's layout params to be RelativeLayout params, that is, the
		// widget must sit directly inside a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bubbleWidget
				.getLayoutParams();
		// Passing 0 removes a rule, so all six rules are cleared first and none from an earlier
		// position remain; without this, a move from LEFT to RIGHT would leave both parent-left
		// and parent-right set.
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
		params.addRule(RelativeLayout.CENTER_VERTICAL, 0);

		// Example: (RIGHT, DOWN) adds ALIGN_PARENT_RIGHT and ALIGN_PARENT_BOTTOM. NONE or any
		// other unlisted value reaches the default branch and leaves that axis without a rule.
		switch (horizontAlignment) {
		case LEFT:
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			break;
		case RIGHT:
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			break;
		case CENTER:
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			break;
		default:
			break;
		}

		switch (verticalAlignment) {
		case DOWN:
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			break;
		case UP:
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			break;
		case CENTER:
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			break;
		default:
			break;
		}
		// The params are set again so the layout picks up the changed rules.
		bubbleWidget.setLayoutParams(params);
	}
}

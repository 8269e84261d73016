package com.meldalio.dlsi.android.view.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Reads itemsContext on every touch, so later setReadOnly calls take effect immediately.
 */
class NoItemsIndicatorView$1 implements View.OnTouchListener {
	final NoItemsIndicatorView owner;
	
	NoItemsIndicatorView$1(NoItemsIndicatorView view) {
		super();
		this.owner = view;
	}
	
	// consumes touch events while a read only folder is shown
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return (this.owner.itemsContext == NoItemsIndicatorView$NoItemsContextEnum.READ_ONLY_FOLDER);
	}

}

/*
 * An EditText that always uses a selector background and adds a custom error drawable state
 * whenever its public error flag is set, so the selector can draw an error look. Enabling or
 * disabling it also sets its alpha through CustomTextViewHelper.
 */
package com.meldalio.edittexts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.meldalio.dlsi.android.R;
import com.meldalio.widgets.CustomTextViewHelper;

public class StatefulEditText extends EditText {
	private static final int[] ERROR_STATE_SET = { R.attr.state_error };

	/**
	 * Changing this flag does not redraw the view on its own; the state is picked up only the next
	 * time the view's drawable state is rebuilt, for example by refreshDrawableState().
	 */
	public boolean error = false;

	public StatefulEditText(Context context) {
		super(context);
		this.setBackgroundResource(R.drawable.stateful_edittext_selector);
	}

	public StatefulEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundResource(R.drawable.stateful_edittext_selector);
	}

	public StatefulEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setBackgroundResource(R.drawable.stateful_edittext_selector);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Extra slots are reserved so that mergeDrawableStates has room to append the error state.
		final int[] drawableState = super.onCreateDrawableState(extraSpace
				+ ERROR_STATE_SET.length);
		if (error) {
			View.mergeDrawableStates(drawableState, ERROR_STATE_SET);
		}
		return drawableState;
	}

	@Override
	public void setEnabled(boolean enabled) {
		CustomTextViewHelper.setEnabledAlpha(this, enabled);
		super.setEnabled(enabled);
	}
}

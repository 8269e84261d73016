/*
 * Lays out a grid that fits as many fixed-size columns as the screen width allows and centers them
 * with equal side padding, or shows a single full-width column. Sizes are held in dp: XML
 * dimensions are divided by the density, and the screen width comes from ScreenUtils in dp.
 * applyColumnLayout converts them back to pixels for GridView. updateLayout refreshes the screen
 * size and reapplies the layout. Once setSingleColumnLayout has run, later layout passes keep one
 * column.
 */
package com.meldalio.gridviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meldalio.teamdisk.ui.R$color;
import com.meldalio.teamdisk.ui.R$styleable;
import com.meldalio.dlsi.android.utils.MeasurementUnitConverter;
import com.meldalio.widgets.ScreenSize;
import com.meldalio.widgets.ScreenUtils;

public class ResizableGridview extends GridView {
	/**
	 * Spacing, element size and screen width are all in dp; density converts them to pixels.
	 */
	protected float horizontalSpacing;
	protected float elementSize;
	protected float density;
	protected float screenWidth;
	private boolean singleColumn;

	public ResizableGridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	public ResizableGridview(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	/**
	 * Reads no attributes, so element size and spacing stay 0 here.
	 */
	public ResizableGridview(Context context) {
		super(context);
	}

	public int getColumnNumber() {
		int columnNumber = calculateColumnCount();
		return columnNumber;
	}

	public final void updateLayout() {
		updateScreenSize(getContext());
		applyColumnLayout();
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		// Layout editor previews skip attribute reading.
		if (isInEditMode()) {
			return;
		}
		TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R$styleable.ResizableGridview, 0, 0);
		try {
			// Density must be known first, because getDimension returns pixels that are divided by
			// it.
			updateScreenSize(context);
			elementSize = attributes.getDimension(R$styleable.ResizableGridview_element_size, 0) / density;
			horizontalSpacing = attributes.getDimension(R$styleable.ResizableGridview_element_horizontal_spacing, 0)
					/ density;
			applyColumnLayout();
		} finally {
			attributes.recycle();
		}
	}

	private void applyColumnLayout() {
		// Only setSingleColumnLayout sets this flag, and nothing clears it.
		if (singleColumn) {
			setNumColumns(1);
			setPadding(0, 0, 0, MeasurementUnitConverter.dpToPx(2, getContext()));
			setStretchMode(STRETCH_COLUMN_WIDTH);
			setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
			requestLayout();
		} else {
			int columnNumber = calculateColumnCount();
			setNumColumns(columnNumber);
			setStretchMode(NO_STRETCH);
			// Center the columns by splitting the remaining width between both sides
			float actualWidth = columnNumber * (elementSize + horizontalSpacing) - horizontalSpacing;
			// The int cast happens before halving. Example: screen 360 dp, element 100 dp, spacing
			// 10 dp, density 2 gives 3 columns and a used width of 320 dp, so padding is
			// (int)(40*2)/2 = 40 px per side.
			int padding = (int) ((screenWidth - actualWidth) * density) / 2;
			setHorizontalSpacing((int) (horizontalSpacing * density));
			setColumnWidth((int) (elementSize * density));
			setPadding(padding, 0, padding, 0);
			setScrollBarStyle(SCROLLBARS_OUTSIDE_INSET);
		}
	}

	/**
	 * Takes the floor of screen width over element plus spacing; for example, 360/110 gives 3.
	 */
	private int calculateColumnCount() {
		float columnWidth = elementSize + horizontalSpacing;
		int columnNumber = (int) (screenWidth / columnWidth);
		return columnNumber;
	}

	private void updateScreenSize(Context context) {
		ScreenSize screenSize = ScreenUtils.getSizeInDp(context);
		density = screenSize.density;
		screenWidth = screenSize.width;
	}

	public float getElementSize() {
		return elementSize;
	}

	/**
	 * The flag is set before applyColumnLayout so that it takes the single-column branch. The
	 * element becomes the full screen width, and margins are cleared only for linear and relative
	 * layout params.
	 */
	public final void setSingleColumnLayout() {
		setNumColumns(1);
		singleColumn = true;
		updateScreenSize(getContext());
		elementSize = screenWidth;

		setColumnWidth((int) (elementSize * density));
		setHorizontalSpacing(0);
		setVerticalSpacing(MeasurementUnitConverter.dpToPx(2, getContext()));
		setBackgroundColor(getContext().getResources().getColor(R$color.light_actionbar_background_end_color));

		applyColumnLayout();

		ViewGroup.LayoutParams params = getLayoutParams();
		if (params instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) params).setMargins(0, 0,
					0, 0);
		} else if (params instanceof RelativeLayout.LayoutParams) {
			((RelativeLayout.LayoutParams) params).setMargins(0, 0,
					0, 0);
		}
		setLayoutParams(params);
		requestLayout();
	}
}

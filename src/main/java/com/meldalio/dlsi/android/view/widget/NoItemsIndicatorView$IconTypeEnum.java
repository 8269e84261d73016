/*
 * Icon variants, chosen in init from attribute ordinals 0, 1 and 2.
 */
package com.meldalio.dlsi.android.view.widget;

public enum NoItemsIndicatorView$IconTypeEnum {
	FOLDER,
	RECYCLE_BIN,
    MOVE
}

/*
 * Content states passed to showContent: empty folder, items present, or blank text.
 */
package com.meldalio.dlsi.android.view.widget;

public enum NoItemsIndicatorView$ContentTypeEnum {
	EMPTY,
	ITEMS,
	BLANK
}

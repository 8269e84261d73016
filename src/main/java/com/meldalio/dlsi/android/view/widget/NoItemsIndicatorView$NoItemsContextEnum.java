/*
 * Folder contexts that decide which empty-state child and text the indicator shows.
 */
package com.meldalio.dlsi.android.view.widget;

public enum NoItemsIndicatorView$NoItemsContextEnum {
	FOLDER,
	PROTECTED_FOLDER,
	SHARED_FOLDER,
	READ_ONLY_FOLDER
}

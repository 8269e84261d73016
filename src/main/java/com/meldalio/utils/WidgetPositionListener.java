/*
 * Callback that receives a widget's previous and new Alignments whenever its position changes.
 */
package com.meldalio.utils;

public interface WidgetPositionListener {

	void onPositionChanged(Alignments oldPosition, Alignments newPosition);
}

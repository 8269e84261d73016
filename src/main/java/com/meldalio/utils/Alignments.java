/*
 * Positions passed to WidgetPositionListener when a widget's placement changes.
 */
package com.meldalio.utils;

public enum Alignments {
	LEFT, 
	RIGHT, 
	UP, 
	DOWN, 
	CENTER, 
	NONE
}

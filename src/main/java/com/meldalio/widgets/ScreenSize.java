/*
 * Holds the width, height and density passed in; height is private with no getter, so callers can
 * read only width and density.
 */
package com.meldalio.widgets;

public class ScreenSize {
	public float width;
	private float height;
	public float density;
	
	public ScreenSize (float width, float height, float density){
		this.height = height;
		this.width = width;
		this.density = density;
	}
	
}

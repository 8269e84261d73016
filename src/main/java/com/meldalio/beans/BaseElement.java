package com.meldalio.beans;

/**
 * A base interface for object model elements.
 * 
 */
public interface BaseElement {
	/*
	 * Element's id
	 */
	String getId();
}

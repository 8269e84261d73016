/*
 * Field-less type with only a public no-arg constructor.
 */
package com.meldalio.beans;

public class EmptyBean {

	public EmptyBean() {
	}

}

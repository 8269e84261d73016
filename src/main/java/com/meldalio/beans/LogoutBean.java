/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.meldalio.beans;

public class LogoutBean {
}

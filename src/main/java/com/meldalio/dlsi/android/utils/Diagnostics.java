/*
 * Declares no methods, so implementing it adds no required behavior.
 */
package com.meldalio.dlsi.android.utils;

public interface Diagnostics {

}

/*
 * Marker interface with no methods; ListEntityElementsHelper implements it.
 */
package com.meldalio.dlsi.android.helpers;

public interface ItemCachedChecker {
}

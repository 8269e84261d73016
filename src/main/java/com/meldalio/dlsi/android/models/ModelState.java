/*
 * Which file model is current: browsing the listing or moving items.
 */
package com.meldalio.dlsi.android.models;

public enum ModelState {
    BROWSE,
    MOVE,
}

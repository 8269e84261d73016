/*
 * Two display states of a file model: a plain list or multiselect.
 */
package com.meldalio.dlsi.android.models;

public enum BaseFileModel$FileModelState {
    List,
    Multiselect,
}

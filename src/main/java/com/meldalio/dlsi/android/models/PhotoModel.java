/*
 * Serializable photo entry that copies the id and name from a structure bean when it is built and
 * also keeps the bean itself.
 */
package com.meldalio.dlsi.android.models;

import com.meldalio.beans.BaseStructureBean;

import java.io.Serializable;

public class PhotoModel implements Serializable {
    public String name;
    public String photoId;
    public BaseStructureBean bean;

    public PhotoModel(BaseStructureBean bean) {
        this.photoId = bean.getId();
        this.name = bean.getName();
        this.bean = bean;
    }

}

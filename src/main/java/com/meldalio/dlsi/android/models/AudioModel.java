/*
 * Wraps a structure bean as an audio item and reads the artist and title from the bean's
 * properties map under EXIF keys; a missing key gives null.
 */
package com.meldalio.dlsi.android.models;

import com.meldalio.beans.BaseStructureBean;

import java.io.Serializable;

public class AudioModel extends PlayableModel implements Serializable {

    public AudioModel(BaseStructureBean bean) {
        super(bean);
    }

    public final String getArtist() {
        return (String) this.bean.getPropertiesMap().get("EXIF_artist");
    }

    public final String getTitle() {
        return (String) this.bean.getPropertiesMap().get("EXIF_title");
    }
}

/*
 * Video item that adds nothing to the playable wrapper over a structure bean.
 */
package com.meldalio.dlsi.android.models;

import com.meldalio.beans.BaseStructureBean;

import java.io.Serializable;

public class VideoModel extends PlayableModel implements Serializable {

    public VideoModel(BaseStructureBean bean) {
        super(bean);
    }
}

/*
 * Serializable wrapper over a structure bean that exposes its id, owner, name and representation,
 * with equality and hashing based on the bean id.
 */
package com.meldalio.dlsi.android.models;

import com.meldalio.beans.BaseStructureBean;

import java.io.Serializable;

public class PlayableModel implements Serializable{
    protected BaseStructureBean bean;

    public final String getId() {
        return this.bean.getId();
    }

    public PlayableModel(BaseStructureBean parent) {
        this.bean = parent;
    }

    public final String getOwnerId() {
        return this.bean.getOwnerId();
    }

    public final String getName() {
        return this.bean.getName();
    }

    public final String getRepresentation() {
        return this.bean.getRepresentation();
    }

    public final BaseStructureBean getBean() {
        return this.bean;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if(!(obj instanceof PlayableModel)){
            return false;
        } else {
            PlayableModel other = (PlayableModel) obj;
            return other.bean.getId().equals(this.bean.getId());
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 17;
        // The hash is 31 * 17 plus the id's hash, so 527 plus the id's hashCode, which stays
        // consistent with equals.
        result = prime * result + this.bean.getId().hashCode();
        return result;
    }
}

/*
 * Gives Gson a target type for the upload reply while discarding its content.
 */
package com.meldalio.beans;

/**
 * Reply to an upload request ({"result":[Node]} on the last chunk). Nothing of it is read, so it
 * has no fields, like EmptyBean.
 */
public class UploadResultBean {

    public UploadResultBean() {
    }

}

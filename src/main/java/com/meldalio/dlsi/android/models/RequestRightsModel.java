/*
 * Carries the data of a rights request as three public strings that the constructor sets, with no
 * checks on null or format.
 */
package com.meldalio.dlsi.android.models;

/**
 * The folder a user asks for rights on, and the role the user holds there now.
 */
public class RequestRightsModel {

    public String nodeId;
    public String targetId;
    public String role;

    public RequestRightsModel(String nodeId, String targetId, String role) {
        this.nodeId = nodeId;
        this.targetId = targetId;
        this.role = role;
    }
}

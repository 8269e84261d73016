/*
 * Carries a role holder's first and last name as Gson fills them from the JSON; either stays null
 * when its key is missing.
 */
package com.meldalio.beans;

import com.google.gson.annotations.SerializedName;

/**
 * One holder of a role on a node. Keys as in User.
 */
public class NodeRoleBean {

    @SerializedName("firstname") private String firstname;

    @SerializedName("lastname") private String lastname;

    public NodeRoleBean() {
        // Constructor used from Gson library
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }
}

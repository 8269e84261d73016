/*
 * Gson fills the names, e-mail and group from the user resource; the setters let code overwrite
 * the names and e-mail afterwards, while the group can only be read.
 */
package com.meldalio.beans;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user and the group whose quota applies, as the user resource returns it.
 */
public class User {

    @SerializedName("email") private String email;

    @SerializedName("firstname") private String firstname;

    @SerializedName("lastname") private String lastname;

    /**
     * Null when the reply has no group key, so quota readers must check before using it.
     */
    @SerializedName("group") private Group group;

    public User() {
        // Constructor used from Gson library
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public Group getGroup() {
        return group;
    }
}

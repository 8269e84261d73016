/*
 * Unwraps the user resource: Gson puts the object found under result here, and getResult hands it
 * on.
 */
package com.meldalio.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper of the user resource: {"result": User}.
 */
public class UserResponse {

    /**
     * Filled from the JSON key "result"; null when it is absent.
     */
    @SerializedName("result") private User result = null;

    public User getResult() {
        return result;
    }
}

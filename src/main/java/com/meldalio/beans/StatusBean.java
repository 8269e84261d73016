/*
 * Gson reads the error status into a primitive code and a message; a missing statusCode leaves the
 * code at 0, a missing message leaves null.
 */
package com.meldalio.beans;

import com.google.gson.annotations.SerializedName;

/**
 * The object under "status" in an error body: {"status":{"statusCode":..,"statusMessage":..}}.
 */
public class StatusBean {

    @SerializedName("statusCode") private long statusCode;

    @SerializedName("statusMessage") private String statusMessage;

    public StatusBean() {
        // Constructor used from Gson library
    }

    public long getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}

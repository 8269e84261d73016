package com.meldalio.beans;

import com.google.gson.annotations.SerializedName;

/**
 * The group of a user with its quota: available is the free space, consumed the used space, both
 * in bytes. Keys as in GroupItemBean.
 */
public class Group {

    @SerializedName("id") private String id;

    @SerializedName("name") private String name;

    @SerializedName("quotaConsumed") private long quotaConsumed;

    @SerializedName("quotaAvailable") private long quotaAvailable;

    public Group() {
        // Constructor used from Gson library
    }

    public long getQuotaAvailable() {
        return quotaAvailable;
    }

    public long getQuotaConsumed() {
        return quotaConsumed;
    }
}

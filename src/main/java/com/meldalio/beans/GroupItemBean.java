/*
 * Holds one group's name, id and two quota counters, filled by Gson from the JSON keys name, id,
 * quotaConsumed and quotaAvailable, or rebuilt from an Android parcel. writeToParcel and the
 * parcel constructor use the same field order, and CREATOR links them for the framework.
 */
package com.meldalio.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Bean object for representing one group
 * 
 */
public class GroupItemBean implements Parcelable {
    @SerializedName("name") private String mGroupName;

    @SerializedName("id") private String   mGroupId;

    /**
     * Primitive long, so a JSON object without this key leaves it at 0 rather than null.
     */
    @SerializedName("quotaConsumed") private long   mQuotaConsumed;

    @SerializedName("quotaAvailable") private long  mQuotaAvailable;

    public GroupItemBean() {
        // Constructor used from Gson library
    }

    /**
     * quotaUsed is stored as the consumed quota; the parameter and setter names differ from the
     * field and the JSON key.
     */
    public GroupItemBean(String groupName, String groupId, long quotaUsed, long quotaAvailable) {
        mGroupName = groupName;
        mGroupId = groupId;
        mQuotaConsumed = quotaUsed;
        mQuotaAvailable = quotaAvailable;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads name, id, consumed and available in that order; it must stay in step with
     * writeToParcel or values land in the wrong fields.
     */
    public GroupItemBean(Parcel in) {
        mGroupName = in.readString();
        mGroupId = in.readString();
        mQuotaConsumed = in.readLong();
        mQuotaAvailable = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mGroupName);
        dest.writeString(mGroupId);
        dest.writeLong(mQuotaConsumed);
        dest.writeLong(mQuotaAvailable);
    }

    /**
     * Required by Android to recreate instances, and arrays of them, from a parcel.
     */
    public static final Parcelable.Creator<GroupItemBean> CREATOR = new Parcelable.Creator<GroupItemBean>() {
                                                                      public GroupItemBean createFromParcel(Parcel in) {
                                                                          return new GroupItemBean(in);
                                                                      }

                                                                      public GroupItemBean[] newArray(int size) {
                                                                          return new GroupItemBean[size];
                                                                      }
                                                                  };

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public long getQuotaConsumed() {
        return mQuotaConsumed;
    }

    public void setQuotaConsumed(long quotaUsed) {
        this.mQuotaConsumed = quotaUsed;
    }

    public long getQuotaAvailable() {
        return mQuotaAvailable;
    }

    public void setQuotaAvailable(long quotaAvailable) {
        this.mQuotaAvailable = quotaAvailable;
    }

}

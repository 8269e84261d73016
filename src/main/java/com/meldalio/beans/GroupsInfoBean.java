/*
 * Wraps the list of groups that Gson reads from the JSON key result, and passes it between Android
 * components as a parcel array of GroupItemBean entries. A null list stays null across a parcel
 * round trip, while an empty list comes back as an empty ArrayList.
 */
package com.meldalio.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The purpose of this bean is to hold groups.
 * 
 */
public class GroupsInfoBean implements Parcelable {

    @SerializedName("result") protected List<GroupItemBean> mList;

    public GroupsInfoBean() { // Used by Gson library
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GroupsInfoBean(List<GroupItemBean> result) {
        mList = result;
    }

    public GroupsInfoBean(Parcel parcel) {
        // GroupItemBean's class loader lets the parcel build each entry; a null array means the
        // list was null when written, so mList stays null.
        Parcelable[] parcelabletmp = parcel.readParcelableArray(GroupItemBean.class.getClassLoader());

        if (parcelabletmp != null) {
            mList = new ArrayList<GroupItemBean>();

            for (int i = 0; i < parcelabletmp.length; i++) {
                mList.add((GroupItemBean) parcelabletmp[i]);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        // Converting to a typed array matches what readParcelableArray gives back when the parcel
        // is read.
        final GroupItemBean[] parcelarray = mList == null ? null : mList.toArray(new GroupItemBean[mList.size()]);
        destination.writeParcelableArray(parcelarray, flags);

    }

    public static final Parcelable.Creator<GroupsInfoBean> CREATOR = new Parcelable.Creator<GroupsInfoBean>() {
                                                                       public GroupsInfoBean createFromParcel(Parcel p) {
                                                                           return new GroupsInfoBean(p);
                                                                       }

                                                                       public GroupsInfoBean[] newArray(int size) {
                                                                           return new GroupsInfoBean[size];
                                                                       }
                                                                   };

    /**
     * Returns the stored list itself, which may be null.
     */
    public List<GroupItemBean> getList() {
        return mList;
    }

    public void setList(List<GroupItemBean> list) {
        mList = list;
    }

}

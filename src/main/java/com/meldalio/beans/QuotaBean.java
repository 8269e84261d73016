/*
 * Immutable pair of free-space and used-space values that can cross Android component boundaries
 * as a parcel.
 */
package com.meldalio.beans;

import android.os.Parcel;
import android.os.Parcelable;

public final class QuotaBean implements Parcelable {
    
    private final long freeSpace;
    private final long usedSpace;

    public QuotaBean(long freeSpace, long usedSpace) {
        this.freeSpace = freeSpace;
        this.usedSpace = usedSpace;
    }

    @SuppressWarnings("unused")
    QuotaBean(Parcel parcel) {
        // Read order is used then free, the reverse of the public constructor's arguments but the
        // same as writeToParcel. Example: new QuotaBean(100, 40) writes 40 then 100, and reading
        // gives back freeSpace 100 and usedSpace 40.
        usedSpace = parcel.readLong();
        freeSpace = parcel.readLong();
    }
    
    public final long getFreeSpace() {
        return freeSpace;
    }

    public final long getUsedSpace() {
        return usedSpace;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(usedSpace);
        dest.writeLong(freeSpace);
    }

    public final static Parcelable.Creator<QuotaBean> CREATOR = new Parcelable.Creator<QuotaBean>() {
        public final QuotaBean createFromParcel(Parcel p) {
            return new QuotaBean(p);
        }

        public final QuotaBean[] newArray(int size) {
            return new QuotaBean[size];
        }
    };
}

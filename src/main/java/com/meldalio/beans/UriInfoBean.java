/*
 * Carries a single URI string that Gson fills from the JSON key uri, or that is restored from a
 * parcel, and hands it out as an Android Uri. The only constructor is package-private and takes a
 * parcel, so the final field is set either by Gson or by that parcel read.
 */
package com.meldalio.beans;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The Class UriInfoBean.
 */
public final class UriInfoBean implements Parcelable {

    /** The uri. */
    @SerializedName("uri") private final String      uri;

    /**
     * Instantiates a new uri info bean.
     * 
     * @param parcel the parcel
     */
    UriInfoBean(Parcel parcel) {
        uri = parcel.readString();
    }

    /**
     * Returns the uri as a new Uri object
     */
    public final Uri getUri() {
        // Parses the stored string on each call, so each call returns a new Uri object while the
        // string itself stays unchanged.
        return Uri.parse(uri);
    }

    /** {@inheritDoc} */
    @Override
    public final int describeContents() {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes only the string, matching the single read in the parcel constructor.
        dest.writeString(uri);
    }

    /** The Constant CREATOR. */
    public final static Parcelable.Creator<UriInfoBean> CREATOR = new Parcelable.Creator<UriInfoBean>() {

                                                                    public final UriInfoBean createFromParcel(Parcel p) {
                                                                        return new UriInfoBean(p);
                                                                    }

                                                                    public final UriInfoBean[] newArray(int size) {
                                                                        return new UriInfoBean[size];
                                                                    }
                                                                };

}

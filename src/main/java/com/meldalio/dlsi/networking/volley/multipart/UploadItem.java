/*
 * An immutable description of one piece of a file to upload: its name, MIME type, URI, offset and
 * length. It can be passed as a Parcelable or Serializable, and its fields are marked for Gson.
 * Parcel order matters, because UploadProgress writes its own values straight after this item's
 * values in the same Parcel.
 */
package com.meldalio.dlsi.networking.volley.multipart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public final class UploadItem implements Parcelable, Serializable {
  
    @Expose
    public final String uri;
    @Expose
    public final String name;
    @Expose
    public final long offset;
    @Expose
    public final long length;
    @Expose
    public final String mimeType;

    /**
     * The parameter order (name, mimeType, uri, offset, length) is the order used in the Parcel,
     * not the order of the fields.
     */
    public UploadItem(
            final String name,
            final String mimeType,
            final String uri,
            final long offset,
            final long length) {
        this.uri = uri;
        this.name = name;
        this.offset = offset;
        this.length = length;
        this.mimeType = mimeType;
    }
    public UploadItem() {
        // The default item has empty strings and a zero offset and length.
        this("", "", "", 0, 0);
    }

    /**
     * Java evaluates arguments left to right, so these reads line up with the parameters in
     * exactly the order writeToParcel wrote them.
     */
    public UploadItem(Parcel parcel) {
        this(
                parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readLong(),
                parcel.readLong());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the same position in the Parcel constructor, or
        // every later value, including UploadProgress's longs, shifts.
        dest.writeString(name);
        dest.writeString(mimeType);
        dest.writeString(uri);
        dest.writeLong(offset);
        dest.writeLong(length);
    }

    /**
     * Android needs this CREATOR field to rebuild items from a Parcel.
     */
    public static final Parcelable.Creator<UploadItem> CREATOR = new Parcelable.Creator<UploadItem>() {
        public UploadItem createFromParcel(Parcel in) {
            return new UploadItem(in);
        }

        public UploadItem[] newArray(int size) {
            return new UploadItem[size];
        }
    };

    @Override
    public boolean equals(final Object o) {
        // Starts as true, so only the mismatch branches need to set the result.
        boolean result = true;
        if (this == o) {
            result = true;
        }
        else if ((o == null) || (this.getClass() != o.getClass())) {
            result = false;
        } else {
            final UploadItem that = (UploadItem) o;

            // The cheap long fields are compared first, then mimeType, uri and name; two nulls in
            // a field count as equal.
            if (offset != that.offset) { result = false; }
            else if (length != that.length) { result = false; }
            else {
                if (mimeType != null ? !mimeType.equals(that.mimeType) : that.mimeType != null) { result = false; }
                else {
                    if (uri != null ? !uri.equals(that.uri) : that.uri != null) { result = false; }
                    else {
                        if (name != null ? !name.equals(that.name) : that.name != null) { result = false; }
                    }
                }
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal items always get equal hashes.
        int result = mimeType != null ? mimeType.hashCode() : 0;
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        // Folds the 64-bit long into 32 bits by XOR-ing its high and low halves; for example, an
        // offset of 1L<<32 gives 1 ^ 0 = 1.
        result = 31 * result + (int) (offset ^ (offset >>> 32));
        result = 31 * result + (int) (length ^ (length >>> 32));
        return result;
    }
}

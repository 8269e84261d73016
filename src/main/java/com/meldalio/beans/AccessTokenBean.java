/*
 * Holds a token response as Gson maps it from JSON (token_type, access_token, expires_in,
 * refresh_token) along with three error fields, and moves it between components either as a
 * Parcelable or by Java serialization. writeToParcel and the Parcel constructor must agree on
 * field order. equals and hashCode cover all seven fields with null-safe checks, so two beans with
 * identical contents, nulls included, are equal and hash alike.
 */
package com.meldalio.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class AccessTokenBean implements Parcelable, Serializable {

    /**
     * A fixed serialVersionUID keeps already serialized beans readable after recompiling, as long
     * as the fields stay compatible.
     */
    private static final long serialVersionUID = -183196330919183217L;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("expires_in")
    private Long expiresIn;

    @SerializedName("refresh_token")
    private String refreshToken;

    private String error;

    private String errorDescription;

    private String errorUri;

    /**
     * Leaves every field null, so Gson can create the bean first and then set fields from JSON.
     */
    public AccessTokenBean() {
    }

    /**
     * Package-private, so only CREATOR and same-package code rebuild a bean from a Parcel. A
     * Parcel has no field names, so every read must follow writeToParcel's order exactly; one read
     * out of place shifts all later fields.
     */
    AccessTokenBean(final Parcel in) {
        tokenType = in.readString();
        accessToken = in.readString();
        expiresIn = (Long) in.readValue(Long.class.getClassLoader());
        refreshToken = in.readString();
        error = in.readString();
        errorDescription = in.readString();
        errorUri = in.readString();
    }

    public AccessTokenBean(final String tokenType, final String accessToken, final Long expiresIn,
                           final String refreshToken, final String error, final String errorDescription,
                           final String errorUri) {
        this.tokenType = tokenType;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.refreshToken = refreshToken;
        this.error = error;
        this.errorDescription = errorDescription;
        this.errorUri = errorUri;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final void setAccessToken(final String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public final String getTokenType() {
        return tokenType;
    }

    /**
     * Boxed Long, so null means the response carried no expires_in.
     */
    public final Long getExpiresIn() {
        return expiresIn;
    }

    public final void setExpiresIn(final Long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final String getError() {
        return error;
    }

    public final String getErrorDescription() {
        return errorDescription;
    }

    public final String getErrorUri() {
        return errorUri;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    /**
     * Field order must match the Parcel constructor. expiresIn is written as a nullable value, so
     * a missing expiry is read back as null.
     */
    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(tokenType);
        dest.writeString(accessToken);
        dest.writeValue(expiresIn);
        dest.writeString(refreshToken);
        dest.writeString(error);
        dest.writeString(errorDescription);
        dest.writeString(errorUri);
    }

    /**
     * Android calls this to rebuild single beans and arrays of beans from a Parcel.
     */
    public static final Parcelable.Creator<AccessTokenBean> CREATOR = new Parcelable.Creator<AccessTokenBean>() {
        @Override
        public AccessTokenBean createFromParcel(final Parcel in) {
            return new AccessTokenBean(in);
        }

        @Override
        public AccessTokenBean[] newArray(final int size) {
            return new AccessTokenBean[size];
        }
    };

    @Override
    public final boolean equals(final Object o) {
        // equal starts true and only a mismatch clears it, so the else-if chain stops at the first
        // differing field.
        boolean equal = true;
        if (this == o) {
            equal = true;
        } else if (o == null || getClass() != o.getClass()) {
            equal = false;
        } else {
            // Each comparison is null-safe: two nulls match, while a null against a non-null value
            // does not.
            final AccessTokenBean that = (AccessTokenBean) o;

            if (tokenType != null ? !tokenType.equals(that.tokenType) : that.tokenType != null) {
                equal = false;
            } else if (accessToken != null ? !accessToken.equals(that.accessToken) : that.accessToken != null) {
                equal = false;
            } else if (expiresIn != null ? !expiresIn.equals(that.expiresIn) : that.expiresIn != null) {
                equal = false;
            } else if (refreshToken != null ? !refreshToken.equals(that.refreshToken) : that.refreshToken != null) {
                equal = false;
            } else if (error != null ? !error.equals(that.error) : that.error != null) {
                equal = false;
            } else if (errorDescription != null ? !errorDescription.equals(that.errorDescription) : that.errorDescription != null) {
                equal = false;
            } else if (errorUri != null ? !errorUri.equals(that.errorUri) : that.errorUri != null) {
                equal = false;
            }
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // Folds the same seven fields that equals compares, multiplying by 31 at each step and
        // counting null as 0, so equal beans get equal hashes. Example: with only errorUri set to
        // "a", every earlier term stays 0 and the result is 97, the hash of "a".
        int result = tokenType != null ? tokenType.hashCode() : 0;
        result = 31 * result + (accessToken != null ? accessToken.hashCode() : 0);
        result = 31 * result + (expiresIn != null ? expiresIn.hashCode() : 0);
        result = 31 * result + (refreshToken != null ? refreshToken.hashCode() : 0);
        result = 31 * result + (error != null ? error.hashCode() : 0);
        result = 31 * result + (errorDescription != null ? errorDescription.hashCode() : 0);
        result = 31 * result + (errorUri != null ? errorUri.hashCode() : 0);
        return result;
    }
}

package com.meldalio.dlsi.android.utils;

import com.meldalio.beans.AccessTokenBean;
import com.meldalio.utils.TokenManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Tokens live in KeyValueStorage under fixed string keys. Missing string values read back as empty
 * strings rather than null.
 */
public class MediencenterTokenManager implements TokenManager {

    private static final String TAG = MediencenterTokenManager.class.getSimpleName();

    private final KeyValueStorage storage;

    @Inject
    public MediencenterTokenManager(KeyValueStorage storage) {
        this.storage = storage;
    }

    @Override
    public final String getAccessToken() {
        String token = storage.getString("secure_token");
        return token == null ? "" : token;
    }

    @Override
    public final String getRefreshToken() {
        String string = storage.getString("secure_refresh_token");
        return string == null ? "" : string;
    }

    @Override
    public final Long getExpiryTime() {
        return this.storage.getLong("expiration_time");
    }

    /**
     * Saves the tokens and the expiration time of the given bean to the token manager storage
     */
    @Override
    public final void saveToken(AccessTokenBean tokenBean) {
        // Writes lock on the storage object so a save and a clear cannot interleave. Reads take no
        // lock.
        synchronized (this.storage) {
            // A null field leaves the stored value unchanged, so a bean without a refresh token
            // keeps the old one.
            String refreshToken = tokenBean.getRefreshToken();
            if (refreshToken != null) {
                this.storage.putString("secure_refresh_token", refreshToken);
            }

            String accessToken = tokenBean.getAccessToken();
            if (accessToken != null) {
                this.storage.putString("secure_token", accessToken);
            }

            Long expiresIn = tokenBean.getExpiresIn();
            if (expiresIn != null) {
                // expiresIn is in seconds. For example, 3600 saved at time t ms stores t +
                // 3,600,000.
                long expirationTime = (System.currentTimeMillis()) + (expiresIn * 1000L);
                this.storage.putLong("expiration_time", expirationTime);
            }
        }
    }

    /**
     * Deletes the stored token information from the token manager storage
     */
    @Override
    public final void clearToken() {
        synchronized (this.storage) {
            List<String> list = new ArrayList<>();
            list.add("secure_token");
            list.add("secure_refresh_token");
            list.add("expiration_time");
            // Also removes the group id token written by setRefreshToken.
            list.add("secure_groupid_token");
            this.storage.deleteKeys(list);
        }
    }

    /**
     * Checks the token manager storage for the access token
     *
     * @return result of the storage check for the access token
     */
    @Override
    public final boolean isLoggedIn() {
        return !"".equals(this.getAccessToken());
    }

    /**
     * Returns the stored group id token
     *
     * @return group id token, or an empty string if none is stored
     */
    @Override
    public final String getUserId() {
        String userId = this.storage.getString("secure_groupid_token");

        return userId == null ? "" : userId;
    }

    /**
     * Stores the given group id token if it is not null
     *
     * @param str group id token to store
     */
    @Override
    public final void setRefreshToken(String str) {
        if (str != null) {
            String group = str;
            this.storage.putString("secure_groupid_token", group);
        }
    }

    /**
     * Clears the stored refresh token
     */
    @Override
    public final void refreshAccessToken() {
        this.storage.putString("secure_refresh_token", null);
    }

    /**
     * @return true if a refresh token is stored
     */
    @Override
    public final boolean isTokenExpired() {
        return !"".equals(this.getRefreshToken());
    }

}

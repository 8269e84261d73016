package com.meldalio.dlsi.android.models.listeners;

import com.meldalio.beans.UserInfoBean;

/**
 * <p>
 * Listener interface for current user info.
 * </p>
 */

public interface UserRetrievedListener {

    /**
     * Success delivers the user bean; failure delivers the exception instead.
     */
    void onUserRetrieved(UserInfoBean userInfoBean);
    
    void onUserFailed(Exception exception);
    
}

/*
 * Decides whether an exception is critical for authentication and reacts to it. handles maps the
 * exception to a MediencenterExceptionMessageMapper. Invalid, missing or wrong token errors are
 * counted, and on the third one the token and upload notifications are cleared and the login
 * screen opens. An expired-token error instead refreshes the access token through backendFacade or
 * opens login. reloginAttempts keeps its count across calls on the same instance.
 */
package com.meldalio.dlsi.android.exceptions;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meldalio.dlsi.android.utils.UploadNotificationManager;
import com.meldalio.dlsi.android.view.WebFlowLoginView;
import com.meldalio.exeptions.handler.CriticalExceptionHandler;
import com.meldalio.exeptions.handler.ExceptionHandler;
import com.meldalio.exeptions.handler.ExceptionMessageMapper;
import com.meldalio.utils.TokenManager;
import com.meldalio.ws.BackendComunicationFacade;

public class MediencenterCriticalExceptionHandler implements CriticalExceptionHandler
{

    private static final String TAG = MediencenterCriticalExceptionHandler.class.getSimpleName();

    private final UploadNotificationManager notificationManager;

    /**
     * Counts token errors across calls and is reset only when a relogin is triggered.
     */
    private int reloginAttempts = 0;

    private final TokenManager tokenManager;

    /**
     * Not set by the constructor, so it must be assigned before an expired-token error arrives
     * while the token manager reports the token expired, or the refresh call throws
     * NullPointerException.
     */
    public BackendComunicationFacade backendFacade;

    Context context;

    public MediencenterCriticalExceptionHandler(Context context,TokenManager tokenManager,UploadNotificationManager notificationManager)
    {
        this.context = context;
        this.tokenManager = tokenManager;
        this.notificationManager = notificationManager;
    }

    @Override
    public final boolean handles(final Exception exception)
    {
        boolean criticalException = false;

        MediencenterExceptionMessageMapper[] handledReloginMappers = {
                MediencenterExceptionMessageMapper.MedienCenterUnvalidToken,
                MediencenterExceptionMessageMapper.MedienCenterMissingToken,
                MediencenterExceptionMessageMapper.MedienCenterWrongToken};
        ExceptionMessageMapper mapper = ExceptionHandler.findMapper(MediencenterExceptionMessageMapper.values(), exception);
        boolean requiresRelogin = false;

        if (mapper != null)
        {
            for (MediencenterExceptionMessageMapper exceptionMessageMapper : handledReloginMappers)
            {
                if (exceptionMessageMapper.equals(mapper))
                {
                    Log.e(TAG, "reason for relogin" + exceptionMessageMapper.getMessagePattern() + ", Exception = " + exceptionMessageMapper.getExceptionClass().getSimpleName());
                    reloginAttempts++;
                    // Example: the first and second token errors give counts of 1 and 2 and are
                    // not critical; the third gives 3 > 2 and triggers relogin.
                    requiresRelogin = reloginAttempts > 2;
                    break;
                }
            }
        }

        if (requiresRelogin)
        {
            reloginAttempts = 0;
            Log.e(TAG, "critical exception requires relogin");
            criticalException = true;
            tokenManager.clearToken();
            notificationManager.clearNotifications();
            startLoginActivity();
        }
        else
        {

            // Repeats the lookup above and is only reached without a relogin, so a token error
            // below the threshold fails this check and handles returns false.
            ExceptionMessageMapper refreshTokenMapper = ExceptionHandler.findMapper(MediencenterExceptionMessageMapper.values(), exception);
            boolean refreshToken = false;

            if (refreshTokenMapper != null && refreshTokenMapper.equals(MediencenterExceptionMessageMapper.MedienCenterExpiredToken))
            {
                Log.e(TAG, "reason for refresh token" + refreshTokenMapper.getMessagePattern() + ", Exception = " + refreshTokenMapper.getExceptionClass().getSimpleName());
                refreshToken = true;
            }

            if (refreshToken)
            {
                criticalException = true;
                // An expired token is refreshed; if the token manager says the token is still
                // valid, the user is sent to login instead.
                if (tokenManager.isTokenExpired())
                {
                    backendFacade.refreshAccessToken();
                }
                else
                {
                    startLoginActivity();
                }
            }
        }


        return criticalException;
    }

    private void startLoginActivity()
    {
        Intent intent = new Intent();
        intent.setClass(context, WebFlowLoginView.class);
        // NEW_TASK lets the activity start from a context that may not be an Activity, and
        // CLEAR_TOP removes activities above an existing login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

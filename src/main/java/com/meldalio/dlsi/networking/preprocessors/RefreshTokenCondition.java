/*
 * Preprocessor with id 5 that checks, before a request is sent, whether the stored access token
 * has passed its expiry and, if so, starts a refresh. The check runs only for a logged-in user
 * whose token TokenManager reports as expired, and it compares the clock with the stored expiry.
 * The refresh runs on a new thread that waits up to five seconds and saves the new token, while
 * apply returns at once.
 */
package com.meldalio.dlsi.networking.preprocessors;

import android.util.Log;

import com.meldalio.beans.AccessTokenBean;
import com.meldalio.dlsi.networking.DLSIRequest;
import com.meldalio.utils.TokenManager;
import com.meldalio.utils.UriManager;
import com.meldalio.ws.BackendComunicationFacade;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RefreshTokenCondition implements RequestPreprocessor {
    static final String classTag = RefreshTokenCondition.class.getSimpleName();
    private final UriManager uriManager;
    final TokenManager tokenManager;
    final BackendComunicationFacade backendFacade;

    public RefreshTokenCondition(UriManager uriManager, TokenManager tokenManager, BackendComunicationFacade backendFacade) {
        this.uriManager = uriManager;
        this.tokenManager = tokenManager;
        this.backendFacade = backendFacade;
    }

    /**
     * Formats epoch milliseconds as year, month, day and time in the device's default locale and
     * time zone.
     */
    private static String formatTime(long time) {
        final Date property = new Date(time);
        return new SimpleDateFormat("yyyy MM dd HH:mm:ss", Locale.getDefault()).format(property).toString();
    }

    @Override
    public final void apply(DLSIRequest request) {
        // Stays true, so that no refresh starts, when the user is not logged in or the token is
        // not reported as expired.
        boolean valid = true;

        // Compare the current time with the stored token expiry
        if (tokenManager.isLoggedIn() && tokenManager.isTokenExpired()) {
            final long now = System.currentTimeMillis();
            final long expiresAt = tokenManager.getExpiryTime();
            // Example: expiry at 10:00:00 and now at 10:00:05 give false. If the clock is still
            // before the expiry, valid stays true and nothing is refreshed, even though the token
            // is reported as expired.
            valid = now < expiresAt;

            final StringBuilder sb = new StringBuilder();
            sb.append("RefreshCondition: credentials are valid and token is ");
            sb.append(valid ? "still valid." : "expired.\n");
            sb.append("actual=");
            sb.append(formatTime(now));
            sb.append(" ");
            sb.append("expires= ");
            sb.append(formatTime(expiresAt));
        }

        if (!valid && tokenManager.isTokenExpired()) {
            final Thread refershThread = new Thread() {
                @Override
                public void run() {
                    final Future<AccessTokenBean> refershFuture = backendFacade.refreshAccessTokenFuture();
                    try {
                        // Waits at most 5 seconds. On interruption, failure or timeout the error
                        // is logged and the stored token stays as it was.
                        AccessTokenBean tokenBean = refershFuture.get(5, TimeUnit.SECONDS);
                        tokenManager.saveToken(tokenBean);
                    } catch (InterruptedException e) {
                        Log.e(classTag, "refershFuture call interrupted.", e);
                    } catch (ExecutionException e) {
                        Log.e(classTag, "refershFuture call failed.", e);
                    } catch (TimeoutException e) {
                        Log.e(classTag, "refershFuture call timed out.", e);
                    }
                }
            };
            refershThread.start();
        }
    }

    @Override
    public final int getPriority() {
        return 5;
    }
}

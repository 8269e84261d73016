package com.meldalio.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meldalio.beans.FolderBean;
import com.meldalio.beans.QuotaBean;
import com.meldalio.dlsi.android.exceptions.MediencenterExceptionMessageMapper;
import com.meldalio.exeptions.MediencenterWebException;
import com.meldalio.exeptions.handler.ExceptionHandler;
import com.meldalio.ws.callback.GetFolderCallback;

import org.junit.Test;

/** The error paths the jobs rest on: an expired token, a refused code, a full quota. */
public class BackendErrorPathsTest extends StandInBackendTest {

    @Test
    public void expiredTokenIsRefreshedBeforeTheNextCall() throws Exception {
        signIn();
        String oldToken = tokenManager.getAccessToken();
        String refreshToken = tokenManager.getRefreshToken();
        // An expiry one second in the past makes the client treat the stored token as expired
        // while the server still accepts it.
        storage().putLong("expiration_time", System.currentTimeMillis() - 1000);

        // the call goes out and starts the refresh beside it
        assertNotNull(listFolder("0"));
        // The refresh runs beside the call, so the test polls until a new access token and a
        // non-empty refresh token are both in place.
        waitFor(() -> !oldToken.equals(tokenManager.getAccessToken()) && !tokenManager.getRefreshToken().isEmpty());
        assertEquals(refreshToken, tokenManager.getRefreshToken());
        assertTrue(tokenManager.getExpiryTime() > System.currentTimeMillis());
        assertNotNull(listFolder("0"));
    }

    @Test
    public void callAnswering401000RefreshesTheTokenAndTheNextCallPasses() throws Exception {
        signIn();
        // a token the server lets expire after a second
        server.setTokenLifetime(1);
        String signInToken = tokenManager.getAccessToken();
        // This refresh fetches the short-lived token; waitFor holds until it has replaced the
        // sign-in token.
        facade.refreshAccessToken();
        waitFor(() -> !signInToken.equals(tokenManager.getAccessToken()));
        // Tokens issued from here on live an hour, so the refresh that the 401000 reply triggers
        // yields a usable one.
        server.setTokenLifetime(3600);
        // the client still takes it for valid; only the server's 401000 tells otherwise
        storage().putLong("expiration_time", System.currentTimeMillis() + 3600000);
        String oldToken = tokenManager.getAccessToken();
        // 1100 ms outlasts the one-second lifetime by 100 ms, so the server answers the next call
        // with 401000.
        Thread.sleep(1100);

        Result<QuotaBean> first = quota();
        waitFor(() -> !oldToken.equals(tokenManager.getAccessToken()));
        // the handler took the error over, so the caller hears nothing
        assertFalse(first.done);
        assertTrue(await(quota()).getFreeSpace() > 0);
    }

    @Test
    public void refusedCodeFailsAndStoresNoToken() throws Exception {
        discover();
        // No code was issued, so the exchange fails with invalid_grant and nothing reaches the
        // token manager.
        Exception error = awaitError(requestToken("not-a-code"));
        assertTrue(error instanceof MediencenterWebException);
        assertContains(error.getMessage(), "invalid_grant");
        assertEquals(MediencenterExceptionMessageMapper.MedienCenterWrongToken,
                ExceptionHandler.findMapper(MediencenterExceptionMessageMapper.values(), error));
        assertFalse(tokenManager.isLoggedIn());
    }

    @Test
    public void uploadOverQuotaFailsWith413002() throws Exception {
        signIn();
        server.setQuotaLimit(100);
        // One 2097152-byte chunk carries all 500 bytes; 500 alone exceeds the 100-byte limit, so
        // the first chunk is refused with 413002.
        Exception error = awaitError(upload(localFile("big.bin", 500), "0", 2097152));
        assertContains(error.getMessage(), "413002");
        assertEquals(MediencenterExceptionMessageMapper.MedienCenterNoQutaException,
                ExceptionHandler.findMapper(MediencenterExceptionMessageMapper.values(), error));
        assertNull(server.find("0", "big.bin"));
    }

    FolderBean listFolder(String id) throws InterruptedException {
        Result<FolderBean> r = new Result<>();
        // All three callback paths set the Result, a forbidden answer as an IllegalStateException,
        // so each outcome fills it.
        facade.getFolder(id, new GetFolderCallback() {
            @Override public void onSuccess(FolderBean bean) { super.onSuccess(bean); r.set(bean, null); }
            @Override public void onError(Exception e) { r.set(null, e); }
            @Override public void onForbidden() { r.set(null, new IllegalStateException("forbidden")); }
        });
        return await(r);
    }
}

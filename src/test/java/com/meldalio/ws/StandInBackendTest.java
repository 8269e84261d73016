package com.meldalio.ws;

import static org.junit.Assert.assertTrue;

import com.meldalio.beans.QuotaBean;
import com.meldalio.beans.UploadResultBean;
import com.meldalio.dlsi.android.StandInTestBase;
import com.meldalio.dlsi.android.utils.KeyValueStorage;
import com.meldalio.dlsi.android.utils.SharedPreferencesKeyValueStorage;
import com.meldalio.dlsi.networking.volley.multipart.UploadItem;
import com.meldalio.upload.UploadItemsChunksCalculator;
import com.meldalio.utils.TokenManager;
import com.meldalio.ws.callback.GetQuotaCallback;
import com.meldalio.ws.callback.PostUploadCallback;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.UUID;

/**
 * Runs the facade as DlsiLibraryModule wires it against the stand-in server (StandInTestBase
 * starts it and points the UriManager at it).
 */
public abstract class StandInBackendTest extends StandInTestBase {

    BackendComunicationFacade facade;
    TokenManager tokenManager;

    @Before
    public void startServerAndGraph() throws Exception {
        startServer();
        facade = graph().get(BackendComunicationFacade.class);
        tokenManager = graph().get(TokenManager.class);
    }

    /**
     * Returns at once, so callers either await the Result or check done later, as the 401000 test
     * does.
     */
    Result<QuotaBean> quota() {
        Result<QuotaBean> r = new Result<>();
        facade.getQuota(new GetQuotaCallback() {
            @Override public void onSuccess(QuotaBean bean) { r.set(bean, null); }
            @Override public void onError(Exception e) { r.set(null, e); }
        });
        return r;
    }

    File localFile(String name, int size) throws Exception {
        return file(folder.getRoot(), name, size);
    }

    /** Starts an upload as UploadService.uploadChunks does, with the given chunk size. */
    Result<UploadResultBean> upload(File file, String folderId, long chunkSize) {
        long size = file.length();
        // Each call uses a new random UUID, so repeated uploads of one file are distinct items.
        UploadItem item = UploadItemsChunksCalculator.createUploadItem(file.toURI().toString(), file.getName(),
                UUID.randomUUID().toString(), size, chunkSize);
        Result<UploadResultBean> r = new Result<>();
        // The callback gets the file size, the target folder, the chunk count for this chunk size
        // and the facade; the overrides only record the outcome.
        facade.uploadItem(new PostUploadCallback(size, folderId, UploadItemsChunksCalculator.chunkCount(chunkSize, size), facade) {
            @Override public void onSuccess(UploadResultBean bean) { r.set(bean, null); }
            @Override public void onError(Exception e) { r.set(null, e); }
        }, folderId, item, size);
        return r;
    }

    /** The token store the app keeps, in its preferences file. */
    static KeyValueStorage storage() {
        // A new wrapper over the Robolectric application's preferences on each call; tests use it
        // to read or overwrite the stored expiry.
        return new SharedPreferencesKeyValueStorage(RuntimeEnvironment.getApplication());
    }

    static void assertContains(String text, String part) {
        assertTrue(text + " should contain " + part, text.contains(part));
    }
}

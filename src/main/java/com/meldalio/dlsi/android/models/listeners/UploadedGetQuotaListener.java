package com.meldalio.dlsi.android.models.listeners;

import com.meldalio.dlsi.android.upload.UploadBundle;

/**
 * <p>
 * Callback interface for getting current user's quota.
 * </p>
 */

public interface UploadedGetQuotaListener {

    /**
     * Success and failure both receive an UploadBundle; the third overload takes none.
     */
    void onQuotaRetrieved(UploadBundle uploadBundle);

    void onQuotaFailed(UploadBundle uploadBundle);

    void onQuotaRetrieved();

}

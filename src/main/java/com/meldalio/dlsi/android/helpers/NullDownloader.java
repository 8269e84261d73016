package com.meldalio.dlsi.android.helpers;

import android.content.Context;
import android.widget.Toast;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.R;
import com.meldalio.download.DownloadItem;

import javax.inject.Inject;

/**
 * This class is just an implementation of the {@link com.meldalio.dlsi.android.helpers.Downloader} interface,
 * to be a "No-op" downloader of sorts, to initialize its property with.
 */
public class NullDownloader implements Downloader {

    @Inject
    protected Context context;

    /**
     * Fills the injected context from the app graph; download needs it for the toast.
     */
    public NullDownloader() {
        BaseApplication.getGraph().inject(this);
    }

    @Override
    public final void download(DownloadItem downloadItem) {

        // Every call only shows the cannot-download toast; the item is ignored.
        Toast.makeText(context, context.getString(R.string.toast_cannot_download), Toast.LENGTH_LONG).show();
    }
}

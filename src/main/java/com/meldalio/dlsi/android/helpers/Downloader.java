/*
 * Single-method contract for fetching one DownloadItem, with failures raised as IOException.
 */
package com.meldalio.dlsi.android.helpers;

import com.meldalio.download.DownloadItem;

import java.io.IOException;

public interface Downloader {
    void download(DownloadItem itemToDownload) throws IOException;
}

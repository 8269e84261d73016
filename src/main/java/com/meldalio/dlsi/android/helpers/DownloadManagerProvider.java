/*
 * Factory that returns a new NativeDownloader on each call as the Downloader to use.
 */
package com.meldalio.dlsi.android.helpers;

public class DownloadManagerProvider {
    public static Downloader createDownloader() {
        return new NativeDownloader();
    }
}

/*
 * An empty interface that declares no methods.
 */
package com.meldalio.download;

public interface DownloadManagerMediencenter {
}

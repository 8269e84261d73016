/*
 * Receives capture outcomes from BaseCameraHelper: resolved path, missing data, or cancellation.
 */
package com.meldalio.dlsi.android.camera;

public interface CameraResultListener
{
    public void onPathResolved(String path);
    public void onResultWithoutData();
    public void onCancelled();
}

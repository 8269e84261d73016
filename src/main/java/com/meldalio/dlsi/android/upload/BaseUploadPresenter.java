/*
 * Lifecycle hooks that an upload presenter exposes for its owner to call.
 */
package com.meldalio.dlsi.android.upload;

public interface BaseUploadPresenter {

    void onStart();

    void onStop();

}

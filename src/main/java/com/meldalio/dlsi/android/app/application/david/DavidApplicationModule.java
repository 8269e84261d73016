/*
 * Provides the app's ResourcesManager as a new DavidResourceManager, which injects its own Context
 * when constructed.
 */
package com.meldalio.dlsi.android.app.application.david;

import com.meldalio.dlsi.android.utils.ResourcesManager;

import javax.inject.Singleton;

public class DavidApplicationModule {

    @Singleton ResourcesManager providResourcesManager() {
        return new DavidResourceManager();
    }

}

/*
 * Supplies the base application's properties from the bundled asset config/application.properties,
 * wrapped in a buffer; the caller owns and closes the stream.
 */
package com.meldalio.dlsi.android.app.application;

import com.meldalio.BaseApplication;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class MediencenterApplication extends BaseApplication {

    @Override
    public final InputStream openPropertiesStream() {
        InputStream is = null;
        try {
            is = new BufferedInputStream(getAssets().open("config/application.properties"));
        } catch (IOException ignore) {
        }
        // On an IOException, such as a missing asset, the method returns null.
        return is;
    }
}

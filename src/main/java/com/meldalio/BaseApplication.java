/*
 * Base Android Application that, at startup, loads a Properties table from a subclass-supplied
 * stream into the ApplicationProperties singleton and exposes the dependency graph held by
 * ApplicationGraph.
 */
package com.meldalio;

import android.app.Application;

import com.meldalio.dlsi.android.app.application.ApplicationGraph;

import dagger.ObjectGraph;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //initialize the application properties
        final Properties properties = new Properties();
        final InputStream in = openPropertiesStream();
        try {
            properties.load(in);
            ApplicationProperties.getInstance().properties = properties;
        } catch (IOException e) {
            // properties stay unset
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }

    public static ObjectGraph getGraph() {
        // Returns the graph field as it stands; it does not build the graph.
        return ApplicationGraph.getInstance().objectGraph;
    }

    /**
     * onCreate calls this once and closes the returned stream after loading, whether or not the
     * load succeeds.
     */
    public abstract InputStream openPropertiesStream();

}

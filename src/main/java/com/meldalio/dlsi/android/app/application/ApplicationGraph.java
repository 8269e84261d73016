/*
 * Lazily created singleton holding the process-wide ObjectGraph, which the application assigns
 * after building its modules.
 */
package com.meldalio.dlsi.android.app.application;

import dagger.ObjectGraph;

public class ApplicationGraph {
    public ObjectGraph objectGraph;

    private ApplicationGraph() {

    }

    private static ApplicationGraph instance;

    public static ApplicationGraph getInstance() {
        // The class lock keeps concurrent first calls from creating two instances.
        synchronized (ApplicationGraph.class) {
            if (instance == null) {
                instance = new ApplicationGraph();
            }
            return instance;
        }
    }

}

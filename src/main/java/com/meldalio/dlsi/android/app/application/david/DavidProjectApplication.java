/*
 * Starts the app by building the Dagger object graph from the shared library module and the
 * app-specific module, publishing it through ApplicationGraph, then running static injection.
 */
package com.meldalio.dlsi.android.app.application.david;

import com.meldalio.dlsi.android.app.application.ApplicationGraph;
import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.android.app.modules.DlsiLibraryModule;

import dagger.ObjectGraph;

public class DavidProjectApplication extends MediencenterApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        // DlsiLibraryModule takes the application itself and is also among
        // DavidApplicationModule's includes, so the graph uses the instance supplied here.
        Object[] localModulesArray = {
                new DlsiLibraryModule(this),
                new DavidApplicationModule(),

        };

        ObjectGraph objectGraph = ObjectGraph.create(localModulesArray);
        // Stored before injectStatics(), so code that reads the singleton during that call finds the
        // graph.
        ApplicationGraph.getInstance().objectGraph = objectGraph;
        objectGraph.injectStatics();

    }
}

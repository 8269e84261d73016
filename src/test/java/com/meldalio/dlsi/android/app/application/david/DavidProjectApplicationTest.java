/*
 * Checks application startup under Robolectric: the manifest's application class ran, its
 * properties loaded with the expected client id, and the Dagger graph gives a UriManager whose
 * base URL is the configured dlsi_base_url.
 */
package com.meldalio.dlsi.android.app.application.david;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.meldalio.ApplicationProperties;
import com.meldalio.BaseApplication;
import com.meldalio.utils.UriManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DavidProjectApplicationTest {

    @Test
    public void startReadsSettingsAndBuildsGraph() {
        // the manifest names the application; Robolectric has run its onCreate
        assertTrue(RuntimeEnvironment.getApplication() instanceof DavidProjectApplication);
        assertEquals("dlsi-android", ApplicationProperties.getInstance().getProperty("consumer_key"));
        UriManager uriManager = BaseApplication.getGraph().get(UriManager.class);
        assertEquals(ApplicationProperties.getInstance().getProperty("dlsi_base_url"), uriManager.getBaseUrl());
        // A second lookup returning the same object shows the graph holds UriManager as a
        // singleton.
        assertSame(uriManager, BaseApplication.getGraph().get(UriManager.class));
    }
}

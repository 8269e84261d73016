/*
 * Tests the main screen after a full sign-in from the launcher: the settings page reached through
 * the drawer, logout, and the one-time screens that the main screen opens on its own. Each test
 * builds its intent with signInFromLauncher and starts MainView with it. Follow-up screens are
 * found with awaitStarted on the activity that launched them and are then started explicitly with
 * the returned intent. openSettings is the shared path into the settings fragment.
 */
package com.meldalio.dlsi.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.view.fragments.SettingsFragment;
import com.meldalio.utils.TokenManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainScreenTest extends StandInAppTest {

    /** Settings from the drawer, as the user picks them; the test stands in for the drawer's close animation. */
    SettingsFragment openSettings(MainView main) throws InterruptedException {
        // Settings is taken to be the drawer's last entry, so its index is the adapter count minus
        // one.
        ListView entries = main.navigationDrawerView.drawerWidget.getNestedView();
        int last = entries.getAdapter().getCount() - 1;
        // The adapter's own row view and id are passed, so the item click listener receives the
        // same arguments as for a real tap.
        entries.performItemClick(entries.getAdapter().getView(last, null, entries), last, entries.getAdapter().getItemId(last));
        // The fragment switch happens in the drawer-closed callback. Without this call the
        // settings fragment is never swapped in, and the wait below does not end.
        main.navigationDrawerView.drawerToggle.onDrawerClosed(main.navigationDrawerView.drawerWidget);
        // Both checks are needed before casting the fragment and searching its view: it must be
        // current, and its view must exist.
        waitFor(() -> main.isSettingsShown() && main.navigationDrawerView.getCurrentFragment().getView() != null);
        SettingsFragment settings = (SettingsFragment) main.navigationDrawerView.getCurrentFragment();
        // The user line fills in after the fragment appears, so the wait is on its text and not on
        // the fragment.
        waitFor(() -> findText(settings.getView(), "user Stand-in") != null);
        return settings;
    }

    @Test
    public void settingsShowTheSignedInUser() throws Exception {
        SettingsFragment settings = openSettings(start(MainView.class, signInFromLauncher()));
        // The address is searched only under syncEntry, so the check also pins where on the page
        // it appears.
        assertNotNull(findText(settings.syncEntry, "user@localhost"));
    }

    @Test
    public void logoutReturnsToSignInWithTheSessionCleared() throws Exception {
        MainView main = start(MainView.class, signInFromLauncher());
        openSettings(main).syncEntry.getButton().performClick();
        // Logout must do three things: start the sign-in screen, finish the main screen, and leave
        // the token manager signed out.
        awaitStarted(main, WebFlowLoginView.class);
        assertTrue(main.isFinishing());
        assertFalse(BaseApplication.getGraph().get(TokenManager.class).isLoggedIn());
    }

    @Test
    public void firstStartShowsTheBubblesOnce() throws Exception {
        // The same intent is reused for the second start, so only the shown-once state differs
        // between the two runs.
        Intent intent = signInFromLauncher();
        MainView main = start(MainView.class, intent);
        // The bubbles screen is started with the intent that MainView asked for, so it gets the
        // same extras.
        ShowBubblesView bubbles = start(ShowBubblesView.class, awaitStarted(main, ShowBubblesView.class));
        assertEquals(string(R.string.david_left_bubble_target), ((TextView) bubbles.findViewById(R.id.bubble_header)).getText().toString());
        bubbles.findViewById(R.id.bubble_next_page_text).performClick();
        // One tap on next moves the counter from page 1 to "2/3".
        assertEquals("2/3", ((TextView) bubbles.findViewById(R.id.bubble_page_number)).getText().toString());
        bubbles.findViewById(R.id.bubble_close_button).performClick();
        assertTrue(bubbles.isFinishing());

        MainView again = start(MainView.class, intent);
        // Drains every activity the second main screen asked for; none of them may be the bubbles
        // screen.
        for (Intent i; (i = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertNotEquals(ShowBubblesView.class.getName(), i.getComponent().getClassName());
        }
    }

    @Test
    public void whatsNewShowsAfterAVersionChange() throws Exception {
        // The stored version name "0.9" is what makes the main screen open the what's-new screen.
        // commit is synchronous, so the preference is in place before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).edit().putString("current_version_name", "0.9").commit();
        MainView main = start(MainView.class, signInFromLauncher());
        WhatsNewView whatsNew = start(WhatsNewView.class, awaitStarted(main, WhatsNewView.class));
        // The content is read from the data last loaded into the web view with a base URL.
        assertTrue(shadowOf(whatsNew.contentWebView).getLastLoadDataWithBaseURL().data.contains("What's new"));
        assertEquals(string(R.string.button_close), whatsNew.nextButton.getText().toString());
        // The button reads close here, and one tap must finish the screen.
        whatsNew.nextButton.performClick();
        assertTrue(whatsNew.isFinishing());
    }
}

/*
 * Robolectric tests for UserSpecificPreferences, HandlerContentRefreshTimer and
 * MediencenterNetworkUtils. The preference tests sign users in and out and check several things:
 * values stay with the current user, survive a new instance and cannot be read while nobody is
 * signed in. The timer test counts events posted to a recording EventBus while the main looper's
 * clock is advanced. The network test sets mobile and Wi-Fi states on the shadow
 * ConnectivityManager and reads both answers for each combination.
 */
package com.meldalio.dlsi.android.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.meldalio.dlsi.android.bus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharedServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Signs in as the login does: group name and quota are saved before the user is known. */
    private static UserSpecificPreferences signIn(UserSpecificPreferences preferences, String email, String group) {
        // Group name and quota are written before setCurrentUser, yet the tests read them back for
        // the user set afterwards.
        preferences.saveString("group_name", group);
        // Quota used is the group name's length, so each sign-in leaves a telling number: "Team A"
        // gives 6 and "Team A2" gives 7.
        preferences.sharedPreferences.edit().putLong("quota_used_space_in_bytes", group.length()).commit();
        preferences.setCurrentUser(email);
        return preferences;
    }

    @Test
    public void signedInUsersPreferencesSurviveARestart() {
        // Saving shuffle_on under shuffle_pref is what isShuffleOn() reads as true after the
        // restart.
        signIn(new UserSpecificPreferences(app), "anna@example.org", "Team A").saveString("shuffle_pref", "shuffle_on");

        // A new instance stands for an app restart and must find the signed-in user's values in
        // storage.
        UserSpecificPreferences restarted = new UserSpecificPreferences(app);
        assertEquals("Team A", restarted.getGroupName());
        assertEquals(6L, restarted.preferences.getLong("quota_used_space_in_bytes", 0));
        assertTrue(restarted.isShuffleOn());
    }

    @Test
    public void eachUserKeepsOwnPreferencesAndLogoutLeavesNone() {
        UserSpecificPreferences preferences = signIn(new UserSpecificPreferences(app), "anna@example.org", "Team A");
        preferences.saveString("looping_pref", "LOOP_ONE");
        // Signing out with null leaves no user, so getGroupName() answers null.
        preferences.setCurrentUser(null);
        assertNull(preferences.getGroupName());

        signIn(preferences, "ben@example.org", "B");
        assertEquals("B", preferences.getGroupName());
        // The loop setting was saved for the first user only, so the second does not see it.
        assertFalse(preferences.isLoopOne());
        preferences.setCurrentUser(null);
        // A fresh instance after sign-out must also find no group name.
        assertNull(new UserSpecificPreferences(app).getGroupName());

        // Signing the first user in again overwrites group and quota, and the loop setting saved
        // earlier is still there.
        signIn(preferences, "anna@example.org", "Team A2");
        assertEquals("Team A2", preferences.getGroupName());
        assertEquals(7L, preferences.preferences.getLong("quota_used_space_in_bytes", 0));
        assertTrue(preferences.isLoopOne());
    }

    @Test
    public void contentRefreshTimerPostsOnlyWhileActive() {
        final List<Object> posted = new ArrayList<>();
        // The anonymous EventBus records posted events and ignores registration.
        ContentRefreshTimer timer = new HandlerContentRefreshTimer(new EventBus() {
            public void register(Object object) { }
            public void unregister(Object object) { }
            public void post(Object event) { posted.add(event); }
        });
        timer.start();
        // Six seconds pass while inactive and nothing is posted, so start() alone does not post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, posted.size());
        // once at once, then every 5 s
        timer.setActive(true);
        // Six seconds active: one post right away and one at 5 s make 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(2, posted.size());
        timer.stop();
        // After stop(), ten more seconds would hold two more 5 s posts, yet the count must stay 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, posted.size());
    }

    @Test
    public void networkStateComesFromConnectivityManager() {
        NetworkUtils network = new MediencenterNetworkUtils(app);
        // Each string names two DetailedState values, mobile first, then Wi-Fi.
        String[] states = {"DISCONNECTED DISCONNECTED", "CONNECTING DISCONNECTED", "DISCONNECTED CONNECTED", "CONNECTED DISCONNECTED"};
        // Each pair is {isConnected, isMobileConnection}. CONNECTING mobile counts as connected
        // but not mobile, and Wi-Fi alone is connected but not mobile. Only CONNECTED mobile gives
        // true for both.
        boolean[][] expected = {{false, false}, {true, false}, {true, false}, {true, true}};
        for (int i = 0; i < states.length; i++) {
            String[] mobileAndWifi = states[i].split(" ");
            setNetwork(ConnectivityManager.TYPE_MOBILE, NetworkInfo.DetailedState.valueOf(mobileAndWifi[0]));
            setNetwork(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.valueOf(mobileAndWifi[1]));
            // The state string is the assertion message, so a failure names its combination.
            assertArrayEquals(states[i], expected[i], new boolean[]{network.isConnected(), network.isMobileConnection()});
        }
    }

    private void setNetwork(int type, NetworkInfo.DetailedState state) {
        // The coarse NetworkInfo.State is taken from the detailed state's name, which works
        // because CONNECTING, CONNECTED and DISCONNECTED exist in both enums. The network is
        // marked available with subtype 0.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type,
                ShadowNetworkInfo.newInstance(state, type, 0, true, NetworkInfo.State.valueOf(state.name())));
    }
}

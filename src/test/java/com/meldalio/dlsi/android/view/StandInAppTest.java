/*
 * Shared steps for activity tests that drive the app from its splash screen through sign-in. start
 * builds an activity through its setup lifecycle. awaitStarted polls the launching activity's
 * record of started intents, since the test must start each next screen itself with the returned
 * intent. signInOnThePage and signInFromLauncher chain these steps into the first-start path, and
 * findText finds visible text after forcing a layout. An empty server is started before each test,
 * and subclasses seed data on it afterwards.
 */
package com.meldalio.dlsi.android.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.StandInTestBase;
import com.meldalio.dlsi.android.app.application.david.DavidFirstTimeAppStartActivity;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the app from its launcher against the stand-in server, which StandInTestBase starts before
 * each test and points the app at.
 */
public abstract class StandInAppTest extends StandInTestBase {

    @Before
    public void startEmptyServer() throws Exception {
        // Runs before the test's own steps, so a test sees a server with no data unless it adds
        // some.
        startServer();
    }

    /** The next activity the app starts of the given class; others started before it are skipped. */
    Intent awaitStarted(Activity any, Class<?> type) throws InterruptedException {
        // A one-element array lets the lambda record the match, because locals it captures must be
        // effectively final.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll drains the queue until the wanted type turns up. Intents of other classes
            // are consumed, so a later awaitStarted on the same activity cannot see them. Intents
            // without a component are skipped too.
            for (Intent i; found[0] == null && (i = shadowOf(any).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start, resume and becoming visible, so the
        // returned activity is already on screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A view below root showing the text, or null; lays the tree out first so lists have rows. */
    static TextView findText(View root, String text) {
        // Without a measure and layout pass, adapter views create no rows, so text inside lists
        // would not be found. The 1080×1920 size matches the screenshot size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The search is depth-first, and the first match in child order wins.
        return find(root, text);
    }

    private static TextView find(View view, String text) {
        // This is a substring match: "user" also finds "user@localhost". String.valueOf turns a
        // null text into the string "null" instead of throwing.
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * From the launcher to the main screen on a first start: the splash screen's discovery opens
     * the first-time screen, its button the login screen, whose page the test signs in on as the
     * browser would; the redirect goes back to the login screen's WebViewClient. Returns the intent
     * that starts the main screen.
     */
    Intent signInFromLauncher() throws Exception {
        return awaitStarted(signInOnThePage(), MainView.class);
    }

    /** From the launcher through the first-time screen to the sign-in page, where the user signs in. */
    WebFlowLoginView signInOnThePage() throws Exception {
        SplashView splash = start(SplashView.class, null);
        // The splash screen starts the first-time screen only after its discovery, hence the wait.
        Activity firstTime = start(DavidFirstTimeAppStartActivity.class, awaitStarted(splash, DavidFirstTimeAppStartActivity.class));
        firstTime.findViewById(R.id.david_first_start_action).performClick();
        WebFlowLoginView login = start(WebFlowLoginView.class, awaitStarted(firstTime, WebFlowLoginView.class));
        // The login screen loads the server's sign-in page in its web view. The test reads that
        // URL and fetches the page itself instead of running a browser.
        String page = shadowOf(login.webView).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.baseUrl() + "/oauth2/login?"));
        // Appending the credentials to the page URL submits them as the page's form would. The "&"
        // is valid because the assert above checks that the URL already has a query.
        String html = new String(new URL(page + "&username=user&password=secret").openStream().readAllBytes(),
                StandardCharsets.UTF_8);
        // The first href in the answer is taken as the redirect back to the app.
        Matcher redirect = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, redirect.find());
        WebViewClient client = shadowOf(login.webView).getWebViewClient();
        // HTML escapes & as &amp; inside attributes, so this is undone before the URL goes to the
        // client. The client then handles it as the browser's redirect, and that completes the
        // login.
        client.shouldOverrideUrlLoading(login.webView, redirect.group(1).replace("&amp;", "&"));
        return login;
    }
}

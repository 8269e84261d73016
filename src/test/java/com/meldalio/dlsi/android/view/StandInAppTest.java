package com.meldalio.dlsi.android.view;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.meldalio.ApplicationProperties;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.app.application.david.DavidFirstTimeAppStartActivity;
import com.meldalio.dlsi.android.models.FileModelManager;
import com.meldalio.dlsi.android.models.FileOperationsModel;
import com.meldalio.dlsi.android.models.ListFilesModel;
import com.meldalio.dlsi.networking.volley.VolleyNetworkStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

/**
 * Runs the app from its launcher against the stand-in server, started in-process on a free loopback
 * port; the application property dlsi_base_url points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInAppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0, folder.newFolder("server"), "user", "secret");
        setBaseUrl(server.discoveryUrl());
    }

    @After
    public void stopServer() throws Exception {
        Object stack = staticField(VolleyNetworkStack.class, "instance").get(null);
        if (stack != null) {
            Field queue = VolleyNetworkStack.class.getDeclaredField("requestQueue");
            queue.setAccessible(true);
            if (queue.get(stack) != null) {
                ((RequestQueue) queue.get(stack)).stop();
            }
        }
        // process-wide state outlives the test's application
        staticField(VolleyNetworkStack.class, "instance").set(null, null);
        staticField(de.greenrobot.event.EventBus.class, "defaultInstance").set(null, null);
        staticField(FileModelManager.class, "instance").set(null, null);
        ListFilesModel.resetInstance();
        FileOperationsModel.resetInstance();
        server.stop();
    }

    static void setBaseUrl(String url) throws Exception {
        Field properties = ApplicationProperties.class.getDeclaredField("properties");
        properties.setAccessible(true);
        ((Properties) properties.get(ApplicationProperties.getInstance())).setProperty("dlsi_base_url", url);
    }

    private static Field staticField(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Runs the main looper until the condition holds, for at most 20 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** The next activity the app starts of the given class; others started before it are skipped. */
    static Intent awaitStarted(Activity any, Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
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
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A view below root showing the text, or null; lays the tree out first so lists have rows. */
    static TextView findText(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    private static TextView find(View view, String text) {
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

    static String string(int resId, Object... args) {
        return RuntimeEnvironment.getApplication().getString(resId, args);
    }

    /**
     * From the launcher to the main screen on a first start: the splash screen's discovery opens
     * the first-time screen, its button the login screen, whose page the test signs in on as the
     * browser would; the redirect goes back to the login screen's WebViewClient. Returns the intent
     * that starts the main screen.
     */
    Intent signIn() throws Exception {
        SplashView splash = start(SplashView.class, null);
        Activity firstTime = start(DavidFirstTimeAppStartActivity.class, awaitStarted(splash, DavidFirstTimeAppStartActivity.class));
        firstTime.findViewById(R.id.david_first_start_action).performClick();
        WebFlowLoginView login = start(WebFlowLoginView.class, awaitStarted(firstTime, WebFlowLoginView.class));
        String page = shadowOf(login.webView).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.baseUrl() + "/oauth2/login?"));
        String html = new String(new URL(page + "&username=user&password=secret").openStream().readAllBytes(),
                StandardCharsets.UTF_8);
        Matcher redirect = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, redirect.find());
        WebViewClient client = shadowOf(login.webView).getWebViewClient();
        client.shouldOverrideUrlLoading(login.webView, redirect.group(1).replace("&amp;", "&"));
        return awaitStarted(login, MainView.class);
    }
}

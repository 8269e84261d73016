/*
 * Launches the app through sign-in, waits until the main screen shows its files, then renders that
 * screen's window into a 1080×1920 PNG. start chains the base class's launcher flow into
 * screenshot. screenshot lays out the decor view itself at a fixed size, so the picture does not
 * depend on the host's window. Native graphics mode makes the draw produce real pixels.
 */
package com.meldalio.dlsi.android.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command, no test: starts the app in its host, Robolectric, from its application
 * and launcher on, against the stand-in server (stubs/server) started on a free loopback port, signs
 * in on its page as the browser would, and writes a PNG of the screen reached to target/app-start.png.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends StandInAppTest {

    @Test
    public void start() throws Exception {
        MainView main = start(MainView.class, signInFromLauncher());
        // Waiting first makes the picture show the files screen and not whatever is shown before
        // it.
        waitFor(main::isShowFilesShown);
        screenshot(main, new File("target/app-start.png"));
    }

    static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        // EXACTLY specs force the whole tree to this size, whatever the views would ask for.
        // Measure must come before layout, and layout before draw; otherwise the views have no
        // size and the bitmap stays blank.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // png must have a parent directory. It is created if absent, so a first run in a clean
        // tree can write the file.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + activity.getClass().getSimpleName() + " written to " + png.getAbsolutePath());
    }
}

/*
 * Shows the what's new pages one after another. loadPage reads an HTML file from res/raw into a
 * string, hands it to a WebView and remembers its id; updateButton labels the button by whether
 * the model's current index is on the last page.
 */
package com.meldalio.dlsi.android.presenter;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.Button;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.models.WhatsNewModel;
import com.meldalio.dlsi.android.view.WhatsNewView;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Steps through the what's new pages, HTML files in res/raw named by WhatsNewModel.pages.
 */
public class WhatsNewPresenter {

    public Activity activity;
    public WhatsNewModel model;
    /**
     * The raw resource shown now, loaded again after a configuration change.
     */
    public int currentPageId;

    public WhatsNewPresenter(WhatsNewView view) {
        this.activity = view;
        this.model = new WhatsNewModel(view);
    }

    public final void loadPage(WebView webView, int rawResId) {
        currentPageId = rawResId;
        webView.loadDataWithBaseURL(null, readPage(rawResId), "text/html", "utf-8", null);
    }

    private String readPage(int rawResId) {
        InputStream in = activity.getResources().openRawResource(rawResId);
        try {
            // A page that cannot be read shows as an empty page instead of failing, and the stream
            // is closed in every case.
            return IOUtils.toString(in, "UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            IOUtils.closeQuietly(in);
        }
    }

    /**
     * "Next" while pages follow, "Close" on the last one.
     */
    public final void updateButton(Button button) {
        button.setText(isLastPage() ? R.string.button_close : R.string.button_next);
    }

    public final boolean isLastPage() {
        // e.g. with three pages, index 2 is the last; with no pages, any index from -1 up counts
        // as last, so the button reads Close.
        return model.currentIndex >= model.pages.length - 1;
    }
}

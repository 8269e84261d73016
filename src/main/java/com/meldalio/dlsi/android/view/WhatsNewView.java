/*
 * Steps through a list of bundled HTML pages named in WhatsNewModel.pages, loading each raw
 * resource into a WebView and letting WhatsNewPresenter update the next button. onCreate injects
 * the ResourcesManager, builds an action bar whose app icon closes the screen, resets the index to
 * 0 and loads the first page. The next button moves on one page at a time until the presenter
 * reports the last page, and then it finishes the activity. On a configuration change the layout
 * is inflated again and the page in presenter.currentPageId is reloaded.
 */
package com.meldalio.dlsi.android.view;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.models.WhatsNewModel;
import com.meldalio.dlsi.android.presenter.WhatsNewPresenter;
import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.fonts.CustomFont;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Shows the "what's new" pages one after another in a web view.
 */
public class WhatsNewView extends ActionBarMediencenterView {

    WhatsNewPresenter presenter;

    Button nextButton;

    WebView contentWebView;

    private ImageView headerImage;

    @Inject
    protected ResourcesManager resourcesManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setupActionBar, which puts resourcesManager's product name
        // into the title.
        BaseApplication.getGraph().inject(this);
        setContentView(R.layout.whats_new_view_layout);
        
        // setupActionBar has to run before setUpViews, because it assigns headerImage, and
        // setUpViews attaches a click listener to it.
        setupActionBar();

        setUpViews();

        presenter = new WhatsNewPresenter(this);
        Resources resources = presenter.activity.getResources();
        WhatsNewModel model = presenter.model;
        model.currentIndex = 0;
        // getIdentifier looks the page name up among the raw resources of this package and returns
        // 0 when no such resource exists.
        presenter.loadPage(contentWebView, resources.getIdentifier(model.pages[0], "raw", presenter.activity.getPackageName()));
        presenter.updateButton(nextButton);
    }

    private void setUpViews() {
        contentWebView = (WebView) findViewById(R.id.content);
        contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        nextButton = (Button) findViewById(R.id.button_next);
        typefaceLoader.applyTypeface(nextButton, CustomFont.TELE_GROTESK.code);
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.activity.finish();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (presenter.isLastPage()) {
                    presenter.activity.finish();
                } else {
                    WhatsNewModel model = presenter.model;
                    String page;
                    // The index is advanced before the bounds check; with 3 pages and index 1 it
                    // becomes 2 and pages[2] is loaded, while moving past the end gives null, and
                    // then only the button is updated.
                    if (++model.currentIndex < model.pages.length) {
                        page = model.pages[model.currentIndex];
                    } else {
                        page = null;
                    }
                    if (page != null) {
                        presenter.loadPage(contentWebView, presenter.activity.getResources().getIdentifier(page, "raw", presenter.activity.getPackageName()));
                    }
                    presenter.updateButton(nextButton);
                }
            }
        });
    }

    @Override
    protected final void setupActionBar() {
        super.setupActionBar();
        LayoutInflater inflater = LayoutInflater.from(this);
        // The app icon layout becomes the action bar's custom view, and its icon is kept in
        // headerImage so that a tap on it can close the screen.
        View actionBarView = inflater.inflate(R.layout.app_icon_view_layout, null);
        TextView textView = (TextView) actionBarView.findViewById(R.id.info_box);
        textView.setTextColor(getResources().getColor(R.color.bichrom_white));

        headerImage = (ImageView) actionBarView.findViewById(R.id.app_icon);
        getSupportActionBar().setCustomView(actionBarView);
        setTitleText(String.format(Locale.getDefault(), getString(R.string.whats_new_title), resourcesManager.getProductName(), getString(R.string.main_label_title)));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Inflating the layout again discards the old views, so setUpViews has to find them and
        // attach the listeners again; the page is then reloaded from currentPageId rather than
        // from the index.
        setContentView(R.layout.whats_new_view_layout);
        setUpViews();
        presenter.loadPage(contentWebView, presenter.currentPageId);
        presenter.updateButton(nextButton);
    }
}

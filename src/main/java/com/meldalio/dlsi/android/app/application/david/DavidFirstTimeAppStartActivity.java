/*
 * Builds the first-launch screen from texts supplied by the injected ResourcesManager, styles
 * parts of it with the injected TypefaceLoader, and hands user actions to a
 * FirstTimeAppStartPresenter. onCreate injects the fields, sets the layout, and adds one bullet
 * row for each entry when the title and content arrays match. It then fills the title, skip text,
 * action button, header, privacy text and logo. Clicks on the title and the button reach the
 * presenter through small listener classes, and each resume locks the screen to portrait.
 */
package com.meldalio.dlsi.android.app.application.david;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.presenter.FirstTimeAppStartPresenter;
import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.fonts.CustomFont;
import com.meldalio.fonts.TypefaceLoader;

import javax.inject.Inject;

public class DavidFirstTimeAppStartActivity extends Activity {
    @Inject
    TypefaceLoader typefaceLoader;
    @Inject
    ResourcesManager resourcesManager;

    private TextView titleView;
    private TextView subtitleView;
    private Button actionButton;
    /**
     * Assigned in onCreate, so it is set before onResume and before any listener can fire.
     */
    FirstTimeAppStartPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any use of resourcesManager or typefaceLoader, which stay null until
        // injected.
        BaseApplication.getGraph().inject(this);

        // The layout has to be set before the findViewById calls below, which would otherwise
        // return null.
        setContentView(R.layout.david_app_first_start);
        presenter = new FirstTimeAppStartPresenter(this);

        String[] bulletTitles = resourcesManager.getBulletTitles();
        String[] bulletContents = resourcesManager.getBulletContents();

        LayoutInflater inflater = LayoutInflater.from(this);


        // Rows are built only when both arrays have the same length; with 3 titles and 2 contents,
        // no row is added.
        if(bulletContents.length == bulletTitles.length) {
            LinearLayout bullets = (LinearLayout) findViewById(R.id.david_first_launch_bullets_holder);

            for(int i = 0; i < bulletTitles.length; i++) {
                // Each row is inflated with no parent, then appended to the holder, so the rows
                // appear in array order.
                LinearLayout bullet = (LinearLayout)inflater.inflate(R.layout.david_first_launch_bullet, null);

                TextView title = (TextView)bullet.findViewById(R.id.david_first_launch_bullet_title);
                TextView content = (TextView)bullet.findViewById(R.id.david_first_launch_bullet_text);

                title.setText(bulletContents[i]);
                content.setText(bulletTitles[i]);

                typefaceLoader.applyTypeface(title, CustomFont.TELE_GROTESK.code);
                typefaceLoader.applyTypeface(content, CustomFont.TELE_GROTESK.code);

                bullets.addView(bullet);

            }

        } else {
            // Mismatched bullet arrays only fail loudly in debuggable builds
            if((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                throw new RuntimeException("Different count of Titles and Content entries for bullets content");
            }
        }

        titleView = (TextView)findViewById(R.id.david_first_start_title);
        titleView.setText(resourcesManager.getStartText());
        // The listener reads presenter only when tapped, and presenter is assigned above.
        titleView.setOnClickListener(new TitleClickListener(this));

        subtitleView = (TextView)findViewById(R.id.david_first_start_skip);
        subtitleView.setText(resourcesManager.getSkipText());

        actionButton = (Button)findViewById(R.id.david_first_start_action);
        typefaceLoader.applyTypeface(actionButton, CustomFont.TELE_GROTESK.code);
        actionButton.setOnClickListener(new ActionClickListener(this));

        TextView header = (TextView)findViewById(R.id.david_first_launch_info_header);
        header.setText(resourcesManager.getHeaderText());

        TextView privacy = (TextView)findViewById(R.id.david_first_launch_info_text);
        privacy.setText(resourcesManager.getPrivacyText());

        ImageView logo = (ImageView)findViewById(R.id.david_first_launch_info_david_logo);
        logo.setImageResource(R.drawable.david_logo);



    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeated on every resume, not only the one that follows onCreate.
        presenter.lockPortrait();
    }

    /**
     * Holds the activity explicitly and reads its presenter only at click time.
     */
    static class TitleClickListener implements View.OnClickListener {
    final DavidFirstTimeAppStartActivity activity;

    TitleClickListener(DavidFirstTimeAppStartActivity activity) {
    this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    this.activity.presenter.openLoginUrl();
    }
    }

    static class ActionClickListener implements View.OnClickListener {
    final DavidFirstTimeAppStartActivity activity;

    ActionClickListener(DavidFirstTimeAppStartActivity activity) {
    this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    this.activity.presenter.openWebFlowLogin();
    }
    }
}

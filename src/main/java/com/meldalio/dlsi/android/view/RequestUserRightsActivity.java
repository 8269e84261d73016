/*
 * Activity that hosts RequestRightsFragment for asking for rights on a folder. onCreate reads the
 * folder id, name and current rights from the intent, puts a custom title with a close control in
 * the action bar, and shows the fragment. The fragment is looked up again by tag, so recreation
 * and configuration changes reuse it instead of adding a second copy. Back finishes the activity
 * through the fragment.
 */
package com.meldalio.dlsi.android.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.view.fragments.RequestRightsFragment;
import com.meldalio.fonts.CustomFont;
import com.meldalio.textviews.CustomFontTextView;

public class RequestUserRightsActivity extends ActionBarMediencenterView {
    private final String fragmentTag = "requestFragment";
    private Fragment rightsFragment;
    private String currentRights;
    /**
     * Used as the default when the intent has no extras; folderName and currentRights then stay
     * null.
     */
    private String folderId = "";
    private String folderName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903091);
        setupActionBar();
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            folderId = arguments.getString("folderId");
            folderName = arguments.getString("folderName");
            currentRights = arguments.getString("currentRights");
            setTitleText("".equals(currentRights) ? getResources().getString(2131099827) : getResources().getString(2131099827));
        }
        showRightsFragment();
    }

    private void showRightsFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        rightsFragment = fragmentManager.findFragmentByTag(fragmentTag);
        // A fragment already stored under the tag is detached and reattached, which rebuilds its
        // view in the current layout, instead of a duplicate being added.
        if (rightsFragment == null) {
            rightsFragment = RequestRightsFragment.newInstance(folderId, folderName, currentRights);
            transaction.add(R.id.fragment_container, rightsFragment, fragmentTag);
        } else {
            transaction.detach(rightsFragment);
            transaction.attach(rightsFragment);
        }
        transaction.commit();
    }

    @Override
    public final void setTitleText(String title) {
        // Each call inflates a new custom bar view, and its close control finishes the activity.
        View customActionBarView = LayoutInflater.from(this).inflate(2130903067, null);
        CustomFontTextView titleTextView = (CustomFontTextView) customActionBarView.findViewById(2131624026);
        customActionBarView.findViewById(2131624024).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        titleTextView.setText(title);
        getSupportActionBar().setCustomView(customActionBarView);
        typefaceLoader.applyTypeface(titleTextView, CustomFont.TELE_GROTESK.code);
    }


    @Override
    public void onBackPressed() {
        // Back finishes the fragment's activity, which is this one. The superclass back handling
        // is never called.
        if (rightsFragment instanceof RequestRightsFragment) {
            RequestRightsFragment requestFragment = (RequestRightsFragment) rightsFragment;
            requestFragment.getActivity().finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The layout is set again for the new configuration, and showRightsFragment then
        // reattaches the fragment in the new container.
        setContentView(2130903091);
        showRightsFragment();
    }
}

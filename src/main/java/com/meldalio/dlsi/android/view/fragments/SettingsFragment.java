/*
 * Shows the settings screen. It inflates a fixed layout, and onActivityCreated then creates a
 * SettingsPresenter, looks up the title and entry views, and fills the version entry, the footer
 * and a tablet-only data title with the app name from ResourcesManager. It also applies the
 * injected typeface and wires the click listeners. The nested listener classes keep a reference to
 * the fragment and read its presenter field only when clicked. When auto-upload is disabled, three
 * upload views are collapsed, and an optional fade runs on a view of the host activity.
 */
package com.meldalio.dlsi.android.view.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.meldalio.ApplicationProperties;
import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.app.application.ApplicationFeatures;
import com.meldalio.dlsi.android.helpers.UploadSettingsHelper;
import com.meldalio.dlsi.android.presenter.SettingsPresenter;
import com.meldalio.dlsi.android.utils.DeviceUtils;
import com.meldalio.dlsi.android.utils.ResourcesManager;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.fonts.CustomFont;
import com.meldalio.fonts.TypefaceLoader;
import com.meldalio.textviews.SettingsEntryView;
import com.meldalio.textviews.SettingsTitleView;

import java.util.Locale;

import javax.inject.Inject;

public class SettingsFragment extends Fragment {

	 /**
	  * SettingsFragment$$InjectAdapter writes this field and the two below directly, which is why
	  * none of them is private.
	  */
	 @Inject
	 TypefaceLoader typefaceLoader;

	protected @Inject UserSpecificPreferences userPreferences;
	@Inject
	protected ResourcesManager resourcesManager;
	/**
	 * Becomes true once onActivityCreated finds auto-upload disabled; it is never set back to
	 * false.
	 */
	private boolean featuresOff = false;

    /**
     * Created together with the fragment, but they use presenter only when clicked. presenter is
     * assigned in onActivityCreated, so a click before it runs would find it null.
     */
    private final View.OnClickListener presenterClickListener = new LogoutClickListener(this);

    private final View.OnClickListener footerClickListener = new FooterClickListener(this);
	public SettingsEntryView syncEntry;
	private SettingsEntryView uploadModeEntry;
	private SettingsEntryView uploadLimitEntry;
	private SettingsEntryView versionEntry;
	private SettingsEntryView imprintEntry;
	private TextView footerText;
	private SettingsTitleView dataTitle;
	private SettingsTitleView generalTitle;
	private SettingsTitleView uploadTitle;
	private SettingsTitleView aboutTitle;
	SettingsPresenter presenter;

	public SettingsFragment() {
        // Fields are injected in the constructor, so typefaceLoader and resourcesManager are set
        // before onActivityCreated uses them.
        BaseApplication.getGraph().inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130903127, container, false);
    }
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A new presenter is built on every onActivityCreated and replaces any earlier one, and
		// the listeners read whichever presenter is current when they are clicked.
		presenter = new SettingsPresenter(this);

        if (!ApplicationFeatures.isAutoUploadEnabled()) {
            featuresOff = true;
            if (presenter != null) {
                SettingsPresenter.collapseView(getView().findViewById(2131624204));
                SettingsPresenter.collapseView(getView().findViewById(2131624205));
                SettingsPresenter.collapseView(getView().findViewById(2131624206));
            }
        }
        // getArguments() must be non-null here. getBoolean returns false for a missing key, so the fade runs
        // only when a caller sets "animationExtra".
        Bundle b = getArguments();
        boolean animated = b.getBoolean("animationExtra");

		// Each cast assumes the inflated layout holds a view of that type under that id; a missing
		// id gives null, and the later calls on that view would throw.
		generalTitle = (SettingsTitleView) getView().findViewById(2131624202);
		uploadTitle = (SettingsTitleView) getView().findViewById(2131624204);
		aboutTitle = (SettingsTitleView) getView().findViewById(2131624207);
		syncEntry = (SettingsEntryView) getView().findViewById(2131624203);
		syncEntry.getButton().setOnClickListener(presenterClickListener);

        uploadModeEntry = (SettingsEntryView) getView().findViewById(2131624205);
		uploadLimitEntry = (SettingsEntryView) getView().findViewById(2131624206);
		versionEntry = (SettingsEntryView) getView().findViewById(2131624208);

		// Both texts are format strings that take the app name as their only argument.
		if (versionEntry != null) {
            versionEntry.setBigText(String.format(Locale.getDefault(),
                    getString(2131099735), resourcesManager.getAppName()));
            versionEntry.setSmallText(String.format(Locale.getDefault(),
                    getString(2131099734), resourcesManager.getAppName()));
        }

		imprintEntry = (SettingsEntryView) getView().findViewById(2131624209);
        footerText = (TextView) getView().findViewById(2131624201);
        footerText.setOnClickListener(footerClickListener);

		// Only tablets look up the data title. On phones dataTitle stays null, which is why its
		// typeface is applied below under the same isTablet check.
		if (DeviceUtils.isTablet(getView().getContext())) {
			dataTitle = (SettingsTitleView) getView().findViewById(2131624198);
			dataTitle.setText(String.format(Locale.getDefault(),
					getString(2131099880),
					resourcesManager.getAppName()));
		}

		// Runs even when the upload title and both entries were collapsed above because
		// auto-upload is off.
		new UploadSettingsHelper(uploadTitle, uploadModeEntry, uploadLimitEntry).setup();

		generalTitle.applyTypeface(typefaceLoader);
		aboutTitle.applyTypeface(typefaceLoader);
		syncEntry.applyTypeface(typefaceLoader);
		versionEntry.applyTypeface(typefaceLoader);
		imprintEntry.applyTypeface(typefaceLoader);
        // The footer is a plain TextView, so the loader applies the font to it directly instead of
        // through applyTypeface on the view.
        typefaceLoader.applyTypeface(footerText, CustomFont.TELE_GROTESK.code);
		if (DeviceUtils.isTablet(getView().getContext()))
			dataTitle.applyTypeface(typefaceLoader);

		String appVersion = presenter.getAppVersion();
		String text = getResources().getString(2131099881);
        // The footer format receives two arguments, in order: the app name, then the version taken
        // from the presenter.
        footerText.setText(String.format(Locale.getDefault(), text, resourcesManager.getAppName(), appVersion));

        versionEntry.getButton().setOnClickListener(new HelpClickListener(this));

        imprintEntry.getButton().setOnClickListener(new ImprintClickListener(this));

        if (animated) {
            SettingsPresenter fadePresenter = presenter;
            // The animation is loaded with the host activity and started on a view found in the
            // activity rather than in this fragment's layout; its duration is forced to 500 ms,
            // whatever the resource sets.
            Animation animation = AnimationUtils.loadAnimation(fadePresenter.fragment.getActivity(), 2130968588);
            animation.setDuration(500L);
            fadePresenter.fragment.getActivity().findViewById(2131624097).startAnimation(animation);
        }

	}

	/**
	 * Opens the URL stored under "help_link" in ApplicationProperties as an ACTION_VIEW intent,
	 * started through the presenter's fragment field; it is attached to the version entry's
	 * button.
	 */
	static class HelpClickListener implements View.OnClickListener {
		final SettingsFragment fragment;

		HelpClickListener(SettingsFragment f) {
			fragment = f;
		}

		@Override
		public void onClick(View v) {
			SettingsPresenter p = fragment.presenter;
			ApplicationProperties props = ApplicationProperties.getInstance();
			String url = props.getProperty("help_link");
			Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
			p.fragment.startActivity(i);
		}
	}

	/**
	 * Same flow as HelpClickListener, but it reads the "inprint_link" property and is attached to
	 * the imprint entry's button.
	 */
	static class ImprintClickListener implements View.OnClickListener {
		final SettingsFragment fragment;

		ImprintClickListener(SettingsFragment f) {
			fragment = f;
		}

		@Override
		public void onClick(View v) {
			SettingsPresenter p = fragment.presenter;
			ApplicationProperties props = ApplicationProperties.getInstance();
			String url = props.getProperty("inprint_link");
			Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
			p.fragment.startActivity(i);
		}
	}

	/**
	 * Attached to the sync entry's button; a click calls logout on the current presenter.
	 */
	static class LogoutClickListener implements View.OnClickListener {
		final SettingsFragment fragment;

		LogoutClickListener(SettingsFragment f) {
			this.fragment = f;
		}

		@Override
		public void onClick(View v) {
			fragment.presenter.logout();
		}
	}

	static class FooterClickListener implements View.OnClickListener {
		final SettingsFragment fragment;

		FooterClickListener(SettingsFragment f) {
			this.fragment = f;
		}

		@Override
		public void onClick(View v) {
			SettingsPresenter p = this.fragment.presenter;
		}
	}
}

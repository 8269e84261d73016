/*
 * Screen for asking for more access rights on a folder, shown to a RequestRightsPresenter through
 * the RequestRightsView interface. onCreateView inflates the layout and binds the view fields.
 * onActivityCreated then injects dependencies, styles the views and wires the button, and creates
 * the presenter from the fragment arguments when none exists yet. The fragment retains its
 * instance, so the presenter and the tooltip reference outlive view recreation. An info icon opens
 * a tooltip describing the roles, and that tooltip closes on any touch of the root view or on a
 * click on the tooltip itself.
 */
package com.meldalio.dlsi.android.view.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;
import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.FileOperationEvents;
import com.meldalio.dlsi.android.presenter.RequestRightsPresenter;
import com.meldalio.dlsi.android.utils.RolesTextUtils;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.dlsi.android.view.RequestRightsView;
import com.meldalio.dlsi.android.view.adapters.NothingSelectedSpinnerAdapter;
import com.meldalio.edittexts.StatefulEditText;
import com.meldalio.fonts.CustomFont;
import com.meldalio.fonts.TypefaceLoader;
import com.meldalio.textviews.CustomFontTextView;

import java.util.List;

import javax.inject.Inject;

/**
 * Handles clicks on the info icon (onClick), touches on the root view (onTouch) and clicks on the
 * role tooltip.
 */
public class RequestRightsFragment extends Fragment implements View.OnClickListener, View.OnTouchListener,
        ToolTipView.OnToolTipViewClickedListener,
        RequestRightsView {

    /**
     * Injected fields are null until onActivityCreated calls the application graph, so nothing may
     * use them earlier.
     */
    @Inject
    protected TypefaceLoader typefaceLoader;

    @Inject
    protected EventBus eventBus;
    @Inject
    protected UserSpecificPreferences userSpecificPreferences;
    /**
     * Kept across calls so that onActivityCreated() reuses an existing presenter instead of rebuilding it from the
     * arguments.
     */
    RequestRightsPresenter presenter;
    /**
     * View fields are bound in onCreateView and are only usable after it has run.
     */
    @InjectView(R.id.enhanceUserRightsTeaserText)
    protected CustomFontTextView mAccessRightsTeaserText;
    @InjectView(R.id.enhanceUserRightsTitleText)
    protected CustomFontTextView mAccessRightsTitleText;
    @InjectView(R.id.enhanceUserRightsFolderName)
    protected CustomFontTextView mAccessRightsFolderName;
    @InjectView(R.id.enhanceUserRightsAdminTitle)
    protected CustomFontTextView mAdminTitle;
    @InjectView(R.id.enhanceUserRightsCurrentRightsContainer)
    protected LinearLayout mCurrentRightsContainer;
    @InjectView(R.id.enhanceUserRightsCurrentRightsLabel)
    protected CustomFontTextView mCurrentRightsLabel;
    @InjectView(R.id.enhanceUserRightsCurrentRights)
    protected CustomFontTextView mCurrentRights;
    @InjectView(R.id.enhanceUserRightsAdmins)
    protected CustomFontTextView mAdmins;
    @InjectView(R.id.enhanceUserRightsSpinner)
    protected Spinner mRightsSpinner;
    @InjectView(R.id.enhanceUserRightsMessageText)
    protected StatefulEditText mMessageEditText;
    @InjectView(R.id.enhanceUserRightsButton)
    protected Button mRequestsButton;
    @InjectView(R.id.enhanceUserRightsInfoImg)
    protected ImageView mInfoImg;
    @InjectView(R.id.enhanceUserRightsTooltip)
    protected ToolTipRelativeLayout mToolTip;
    @InjectView(R.id.enhanceUserRightsSpinnerContainer)
    protected RelativeLayout mRolesSpinnerContainer;
    /**
     * The role tooltip currently on screen, or null; null is what lets onClick build a new one.
     */
    private ToolTipView toolTipView;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance is kept when the activity is recreated, so onCreate does not run
        // again and the presenter field survives.
        setRetainInstance(true);
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must come first because setupViews uses typefaceLoader.
        BaseApplication.getGraph().inject(this);
        // Order matters: setupViews installs a button listener that calls resubmitRequest, and
        // setupRequestButton then replaces it, because a View keeps only one click listener, so
        // the button ends up calling submitRequest.
        setupViews();
        setupRequestButton();

        // The presenter is null only the first time; after a recreation the retained instance
        // still holds it. The argument keys are the ones written by newInstance.
        if (presenter == null) {
            final String mFolderId = getArguments().getString("folderId");
            final String mFolderName = getArguments().getString("folderName");
            final String currentRights = getArguments().getString("currentRights");
            presenter = new RequestRightsPresenter(this, mFolderId, mFolderName, currentRights);
            RequestRightsPresenter.onPause();
        }

        // Points the presenter at this fragment, then disables the request button and rebuilds the
        // role spinner through the view interface.
        presenter.view = this;
        presenter.view.setLoading(false);
        presenter.view.dismissDialog();
        presenter.view.dismissDialog();
    }

    @Override
    public final void onStart() {
        super.onStart();
        RequestRightsPresenter.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Posted on every stop, not only after a request, so listeners hear it whenever this
        // screen leaves the foreground.
        eventBus.post(new FileOperationEvents.EnhanceUserRightsFinishedEvent());
        RequestRightsPresenter.onStop();
    }

    /**
     * Must run after setupViews so that its submitRequest listener is the one left on the button.
     */
    private void setupRequestButton() {
        mRequestsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                presenter.submitRequest();
            }
        });
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View result = inflater.inflate(R.layout.request_rights, container, false);
        ButterKnife.inject(this, result);
        // Lets any touch on the root view close an open tooltip.
        result.setOnTouchListener(this);
        return result;
    }

    private void setupViews() {
        // setTypeface after applyFont replaces the custom font on these titles with the bold
        // system default.
        typefaceLoader.applyTypeface(mRequestsButton, CustomFont.TELE_GROTESK.code);
        mAccessRightsTeaserText.applyFont(typefaceLoader);
        mAccessRightsTitleText.applyFont(typefaceLoader);
        mAccessRightsTitleText.setTypeface(Typeface.DEFAULT_BOLD);
        mAccessRightsFolderName.applyFont(typefaceLoader);
        mAdminTitle.applyFont(typefaceLoader);
        mAdminTitle.setTypeface(Typeface.DEFAULT_BOLD);
        mCurrentRightsLabel.applyFont(typefaceLoader);
        mCurrentRightsLabel.setTypeface(Typeface.DEFAULT_BOLD);
        mCurrentRights.applyFont(typefaceLoader);
        mAdmins.applyFont(typefaceLoader);
        // Limits the admins text to two lines.
        mAdmins.setMaxLines(2);
        mInfoImg.setOnClickListener(this);
        // The button stays disabled until the spinner listener sees a real role selected.
        mRequestsButton.setEnabled(false);
        mRequestsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                presenter.resubmitRequest();
            }
        });
    }

    @Override
    public final void setTitleRes(final int resourceId) {
        mAccessRightsTeaserText.setText(resourceId);
    }

    @Override
    public final Context getContext() {
        return getActivity();
    }

    @Override
    public final void setLoading(final boolean loading) {
        // The flag sets the button state directly: true enables the request button and false
        // disables it.
        mRequestsButton.setEnabled(loading);
    }

    @Override
    public final void dismissDialog() {

        // Rebuilds the role spinner from the presenter's current role, with a null or empty role
        // treated as "none". NothingSelectedSpinnerAdapter wraps the role adapter and supplies the
        // placeholder entry.
        final ArrayAdapter<CharSequence> adapter = RolesTextUtils.createRolesAdapter(
                TextUtils.isEmpty(presenter.model.role) ? "none" : presenter.model.role,
                getActivity());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mRightsSpinner.setPrompt(getString(R.string.enhanceUserRightsSpinnerHint));
        mRightsSpinner.setAdapter(new NothingSelectedSpinnerAdapter(adapter, getActivity()));
        mRightsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // For example, picking position 2 enables the button and stores the role at index
                // 1, while the placeholder at position 0 disables the button.
                presenter.view.setLoading(position > 0);
                // The first spinner entry is the "nothing selected" item, so roles start at position 1.
                presenter.defaultRole = RolesTextUtils.getRoleAt(
                        TextUtils.isEmpty(presenter.model.role) ? "none" : presenter.model.role,
                        position - 1);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                presenter.view.setLoading(false);
            }
        });
    }

    @Override
    public final void showLoading() {
        // Shows a progress message in the admins text until setAdmins replaces it.
        mAdmins.setText(getActivity().getString(R.string.enhanceUserRightsProgressMessage));
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != presenter) {
            RequestRightsPresenter.onResume();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Repeats the setup of onActivityCreated on the existing views in the same order, so the
        // button keeps the submitRequest listener.
        setupViews();
        setupRequestButton();
        presenter.view.dismissDialog();
    }

    /**
     * onActivityCreated() reads these arguments back, so the keys must stay in sync with it.
     */
    public static RequestRightsFragment newInstance(final String folderId, final String folderName, final String currentRights) {
        final RequestRightsFragment result = new RequestRightsFragment();

        final Bundle bundle = new Bundle();
        bundle.putString("folderId", folderId);
        bundle.putString("folderName", folderName);
        bundle.putString("currentRights", currentRights);

        result.setArguments(bundle);
        return result;
    }

    @Override
    public final void setFolderName(final String folderName) {
        mAccessRightsFolderName.setText(folderName);
    }

    @Override
    public final void setAdmins(final String admins) {
        mAdmins.setText(admins);
    }

    @Override
    public final String getMessage() {
        // Returns an empty string when nothing has been typed.
        return mMessageEditText.getEditableText().toString();
    }

    @Override
    public final void finishView() {
        // Finishes the whole host activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    public final void showResult(final boolean error, final String text) {
        // An error hides the current-rights block, but the text is still set, so it shows if the
        // block becomes visible again.
        mCurrentRightsContainer.setVisibility(error ? View.GONE : View.VISIBLE);
        mCurrentRights.setText(text);
    }

    @Override
    public final void hideToolTip() {
        dismissToolTip();
    }

    @Override
    public void onClick(final View v) {
        if (null == toolTipView) {
            final ToolTip toolTip = new ToolTip();
            final View tooltipView = LayoutInflater.from(getActivity()).inflate(R.layout.role_tooltip, null);

            // The list must hold at least four entries, because indexes 0 to 3 fill the admin,
            // editor, author and reader rows in that order.
            final List<String> roleTexts = RequestRightsPresenter.getRoleNames(getActivity());

            final TextView admin = (TextView)tooltipView.findViewById(R.id.enhanceUserRightsToolTipAdmin);
            // Each row is filled only if the tooltip layout contains it; Html.fromHtml renders any
            // markup in the role text.
            if (null != admin) {
                typefaceLoader.applyTypeface(admin, CustomFont.TELE_GROTESK.code);
                admin.setText(Html.fromHtml(roleTexts.get(0)), TextView.BufferType.SPANNABLE);
            }
            final TextView editor = (TextView)tooltipView.findViewById(R.id.enhanceUserRightsToolTipEditor);
            if (null != editor) {
                typefaceLoader.applyTypeface(editor, CustomFont.TELE_GROTESK.code);
                editor.setText(Html.fromHtml(roleTexts.get(1)), TextView.BufferType.SPANNABLE);
            }
            final TextView author = (TextView)tooltipView.findViewById(R.id.enhanceUserRightsToolTipAuthor);
            if (null != author) {
                typefaceLoader.applyTypeface(author, CustomFont.TELE_GROTESK.code);
                author.setText(Html.fromHtml(roleTexts.get(2)), TextView.BufferType.SPANNABLE);
            }
            final TextView reader = (TextView)tooltipView.findViewById(R.id.enhanceUserRightsToolTipReader);
            if (null != reader) {
                typefaceLoader.applyTypeface(reader, CustomFont.TELE_GROTESK.code);
                reader.setText(Html.fromHtml(roleTexts.get(3)), TextView.BufferType.SPANNABLE);
            }

            toolTip.withContentView(tooltipView);
            toolTip.withColor(getResources().getColor(R.color.white));
            toolTip.withAnimationType(ToolTip.AnimationType.NONE);

            // Build the tooltip view for the spinner container and add it to the tooltip layout.
            final ToolTipView shownToolTipView = mToolTip.showToolTipForView(toolTip, mRolesSpinnerContainer);
            toolTipView = shownToolTipView;
            // Registering this fragment lets it forget the reference when the user clicks the
            // tooltip.
            toolTipView.setOnToolTipViewClickedListener(this);
        }
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Any touch on the root view closes the tooltip. It returns false so the touch is not
        // consumed and normal handling continues.
        if (null != toolTipView) {
            dismissToolTip();
        }
        return false;
    }

    /**
     * Does nothing when no tooltip is shown. Clearing the reference lets the next info click build
     * a fresh tooltip.
     */
    private void dismissToolTip() {
        if (null != toolTipView) {
            toolTipView.remove();
            toolTipView = null;
        }
    }

    @Override
    public final void onToolTipViewClicked(final ToolTipView clickedView) {
        // A clicked tooltip has already removed itself, so only the reference is cleared.
        toolTipView = null;
    }
}

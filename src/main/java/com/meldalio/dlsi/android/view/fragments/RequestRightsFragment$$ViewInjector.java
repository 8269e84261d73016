package com.meldalio.dlsi.android.view.fragments;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the fourteen view fields of RequestRightsFragment to views found in a layout and clears
 * them again. inject() looks up each view by its resource id through the Finder, casts it to the
 * field's type and stores it on the target. The quoted description is what ButterKnife puts in its
 * error when a view is missing or has the wrong type. reset() sets back to null every field that
 * inject() assigned, so the fragment stops referring to those views. inject() must run before code
 * reads these fields, and after reset() they are null again.
 */
public class RequestRightsFragment$$ViewInjector<T extends com.meldalio.dlsi.android.view.fragments.RequestRightsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    // findRequiredView fails rather than returning null when the id is absent, so every one of
    // these views must be in the inflated layout.
    target.mRequestsButton = finder.castView((View) finder.findRequiredView(source, 2131624148, "field 'mRequestsButton'"), 2131624148, "field 'mRequestsButton'");
    target.mAccessRightsTeaserText = finder.castView((View) finder.findRequiredView(source, 2131624184, "field 'mAccessRightsTeaserText'"), 2131624184, "field 'mAccessRightsTeaserText'");
    target.mAccessRightsTitleText = finder.castView((View) finder.findRequiredView(source, 2131624185, "field 'mAccessRightsTitleText'"), 2131624185, "field 'mAccessRightsTitleText'");
    target.mAccessRightsFolderName = finder.castView((View) finder.findRequiredView(source, 2131624186, "field 'mAccessRightsFolderName'"), 2131624186, "field 'mAccessRightsFolderName'");
    target.mAdminTitle = finder.castView((View) finder.findRequiredView(source, 2131624187, "field 'mAdminTitle'"), 2131624187, "field 'mAdminTitle'");
    target.mAdmins = finder.castView((View) finder.findRequiredView(source, 2131624188, "field 'mAdmins'"), 2131624188, "field 'mAdmins'");
    target.mRightsSpinner = finder.castView((View) finder.findRequiredView(source, 2131624194, "field 'mRightsSpinner'"), 2131624194, "field 'mRightsSpinner'");
    target.mToolTip = finder.castView((View) finder.findRequiredView(source, 2131624197, "field 'mToolTip'"), 2131624197, "field 'mToolTip'");
    target.mInfoImg = finder.castView((View) finder.findRequiredView(source, 2131624195, "field 'mInfoImg'"), 2131624195, "field 'mInfoImg'");
    target.mRolesSpinnerContainer = finder.castView((View) finder.findRequiredView(source, 2131624193, "field 'mRolesSpinnerContainer'"), 2131624193, "field 'mRolesSpinnerContainer'");
    target.mMessageEditText = finder.castView((View) finder.findRequiredView(source, 2131624196, "field 'mMessageEditText'"), 2131624196, "field 'mMessageEditText'");
    target.mCurrentRightsContainer = finder.castView((View) finder.findRequiredView(source, 2131624189, "field 'mCurrentRightsContainer'"), 2131624189, "field 'mCurrentRightsContainer'");
    target.mCurrentRightsLabel = finder.castView((View) finder.findRequiredView(source, 2131624190, "field 'mCurrentRightsLabel'"), 2131624190, "field 'mCurrentRightsLabel'");
    target.mCurrentRights = finder.castView((View) finder.findRequiredView(source, 2131624191, "field 'mCurrentRights'"), 2131624191, "field 'mCurrentRights'");
  }

  /**
   * Clears exactly the same fourteen fields that inject() sets; a view field added to inject()
   * needs a matching line here.
   */
  @Override public void reset(final T target) {
    target.mRequestsButton = null;
    target.mAccessRightsTeaserText = null;
    target.mAccessRightsTitleText = null;
    target.mAccessRightsFolderName = null;
    target.mAdminTitle = null;
    target.mAdmins = null;
    target.mRightsSpinner = null;
    target.mToolTip = null;
    target.mInfoImg = null;
    target.mRolesSpinnerContainer = null;
    target.mMessageEditText = null;
    target.mCurrentRightsContainer = null;
    target.mCurrentRightsLabel = null;
    target.mCurrentRights = null;
  }
}

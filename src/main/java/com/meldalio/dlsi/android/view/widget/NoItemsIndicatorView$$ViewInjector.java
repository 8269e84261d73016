/*
 * Binds the seven annotated view fields of NoItemsIndicatorView for ButterKnife. inject looks up
 * each child by its resource id in the source, and reset sets the same fields back to null.
 * findRequiredView fails when an id is missing from the inflated layout. castView converts the
 * found view to the field's declared type, and the quoted field name is used in the error text.
 */
package com.meldalio.dlsi.android.view.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.meldalio.android.zentralspeicher.R;

public class NoItemsIndicatorView$$ViewInjector<T extends NoItemsIndicatorView> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    // The single local is reused for every lookup. Each field is assigned right after its own
    // lookup, so the order of the pairs does not matter.
    View view;
    view = finder.findRequiredView(source, R.id.emptyTextView, "field 'mBlankTextView'");
    target.mBlankTextView = finder.castView(view, R.id.emptyTextView, "field 'mBlankTextView'");
    view = finder.findRequiredView(source, R.id.noItemsProtectedContainer, "field 'mProtectedFolderContainer'");
    target.mProtectedFolderContainer = finder.castView(view, R.id.noItemsProtectedContainer, "field 'mProtectedFolderContainer'");
    view = finder.findRequiredView(source, R.id.noItemsProtectedTextView, "field 'mProtectedFolder'");
    target.mProtectedFolder = finder.castView(view, R.id.noItemsProtectedTextView, "field 'mProtectedFolder'");
    view = finder.findRequiredView(source, R.id.noItemsEmptyTextView, "field 'mEmptyFolder'");
    target.mEmptyFolder = finder.castView(view, R.id.noItemsEmptyTextView, "field 'mEmptyFolder'");
    view = finder.findRequiredView(source, R.id.noItemsRequestRightsButton, "field 'mRequestRightsButton'");
    target.mRequestRightsButton = finder.castView(view, R.id.noItemsRequestRightsButton, "field 'mRequestRightsButton'");
    view = finder.findRequiredView(source, R.id.noItemsEmptyFolderContainer, "field 'mEmptyFolderWithPromotionContainer'");
    target.mEmptyFolderWithPromotionContainer = finder.castView(view, R.id.noItemsEmptyFolderContainer, "field 'mEmptyFolderWithPromotionContainer'");
    view = finder.findRequiredView(source, R.id.noItemsEmptyTextViewPromotionText, "field 'mEmptyFolderWithPromotionText'");
    target.mEmptyFolderWithPromotionText = finder.castView(view, R.id.noItemsEmptyTextViewPromotionText, "field 'mEmptyFolderWithPromotionText'");
  }

  /**
   * Clears exactly the fields that inject sets, so the views can be released. The target must be
   * injected again before those fields are used.
   */
  @Override public void reset(T target) {
    target.mBlankTextView = null;
    target.mProtectedFolderContainer = null;
    target.mProtectedFolder = null;
    target.mEmptyFolder = null;
    target.mRequestRightsButton = null;
    target.mEmptyFolderWithPromotionContainer = null;
    target.mEmptyFolderWithPromotionText = null;
  }
}

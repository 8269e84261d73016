/*
 * Binds the text field of ReadOnlyBadgeView for ButterKnife: inject looks up the required child by
 * id and casts it to the field type, and reset sets the field back to null.
 */
package com.meldalio.dlsi.android.view.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.meldalio.android.zentralspeicher.R;

public class ReadOnlyBadgeView$$ViewInjector<T extends ReadOnlyBadgeView> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicatorReadOnlyIndicatorText, "field 'mText'");
    target.mText = finder.castView(view, R.id.indicatorReadOnlyIndicatorText, "field 'mText'");
  }

  @Override public void reset(T target) {
    target.mText = null;
  }
}

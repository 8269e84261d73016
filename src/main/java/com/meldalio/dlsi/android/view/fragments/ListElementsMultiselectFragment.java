/*
 * Base for fragments that show content in an AbsListView driven by a multiselect presenter. reload
 * forwards to the presenter, so a subclass must assign it first.
 */
package com.meldalio.dlsi.android.view.fragments;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;

import com.meldalio.dlsi.android.presenter.ListElementsMultiselectPresenter;

public abstract class ListElementsMultiselectFragment extends Fragment {

	protected AbsListView listView;

	protected ListElementsMultiselectPresenter presenter;

	/**
	 * Returns the list view presenting the content.
	 */
	public abstract AbsListView getAbsListView();

	public final void reload() {
		presenter.reloadContent();
	}		
}

package com.meldalio.dlsi.android.presenter;

import android.view.View;
import android.widget.AdapterView;

import com.meldalio.dlsi.android.models.NavDrawerItemModel;

/**
 * Drawer click handler. It only remembers the choice; onDrawerItemSelected acts on it.
 */
public class MainPresenter$2 implements AdapterView.OnItemClickListener {
    final MainPresenter presenter;

    public MainPresenter$2(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Remember the selected item and close the drawer
        NavDrawerItemModel navDrawerItemModel = (NavDrawerItemModel) view.getTag();
        // The stored value is matched against cases 0, 4 and 1 in onDrawerItemSelected.
        presenter.selectedDrawerItem = navDrawerItemModel.id;
        presenter.view.navigationDrawerView.closeDrawer();
    }
}

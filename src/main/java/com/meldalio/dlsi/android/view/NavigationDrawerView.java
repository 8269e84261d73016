/*
 * Wraps an activity's DrawerLayout and NavigationDrawerWidget. The constructor injects the event
 * bus, looks up both views, installs the list adapter and click listener, and attaches a drawer
 * toggle that relays events to the given listener. showFragment swaps fragments into a container
 * and remembers the last one shown. register and unregister attach this object to the EventBus;
 * quota events then update the widget through the onEvent methods.
 */
package com.meldalio.dlsi.android.view;

import android.os.Build;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.AdapterView;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.bus.AccountEvents.QuotaDataChangedEvent;
import com.meldalio.dlsi.android.bus.AccountEvents.QuotaDataRequestFailedEvent;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.view.adapters.DrawerListViewAdapter;
import com.meldalio.dlsi.android.view.fragments.ShowFilesActionFragment;
import com.meldalio.dlsi.android.view.widget.NavigationDrawerWidget;

import javax.inject.Inject;

public class NavigationDrawerView {
    public DrawerLayout drawerLayout;
    NavigationDrawerView$NavigationDrawerOpenCloseListener openCloseListener;
    public NavigationDrawerWidget drawerWidget;
    private AppCompatActivity activity;
    @Inject
    protected EventBus eventBus;

    ActionBarDrawerToggle drawerToggle;

    private Fragment currentFragment;

    private AdapterView.OnItemClickListener itemClickListener;

    public NavigationDrawerView(AppCompatActivity context, NavigationDrawerView$NavigationDrawerOpenCloseListener openCloseListener, DrawerListViewAdapter listViewAdapter, AdapterView.OnItemClickListener listener) {
        this.activity = context;
        this.openCloseListener = openCloseListener;
        // Stored before setAdapter below, which applies it to the widget.
        this.itemClickListener = listener;
        // eventBus stays null until this injection runs.
        BaseApplication.getGraph().inject(this);
        drawerLayout = (DrawerLayout) activity.findViewById(2131624123);
        drawerWidget = (NavigationDrawerWidget) activity.findViewById(2131624124);

        setAdapter(listViewAdapter);
        drawerToggle = new NavigationDrawerView$NavigationDrawerToggle(this, activity, drawerLayout);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerLayout.setFocusableInTouchMode(false);
        // setDrawerShadow takes a gravity value as its second argument, and a different value is
        // passed before Ice Cream Sandwich.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, 8388611);
        } else {
            drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, 3);

        }
    }

    public final void register() {
        eventBus.register(this);
    }

    public final void unregister(){
        eventBus.unregister(this);
    }


    public final void closeDrawer(){
        drawerLayout.closeDrawer(drawerWidget);
    }

    /**
     * isRootFragment puts the replace on the back stack, so back undoes it.
     * ShowFilesActionFragment is committed with commit, which throws once the activity state has
     * been saved; all other fragments use commitAllowingStateLoss.
     */
    public final void showFragment(Fragment fragment, boolean isRootFragment) {
        this.currentFragment = fragment;
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction().replace(2131624097, fragment);
        if (isRootFragment) {
            fragmentTransaction.addToBackStack(null);
        }
        if (!(fragment instanceof ShowFilesActionFragment)) {
            fragmentTransaction.commitAllowingStateLoss();
        }else {
            fragmentTransaction.commit();
        }
    }

    public final Fragment getCurrentFragment() {
        // The fragment last passed to showFragment is preferred; otherwise whatever the fragment
        // manager holds in the container is returned.
        if (currentFragment != null) {
            return currentFragment;
        }
        return activity.getSupportFragmentManager().findFragmentById(2131624097);
    }

    /**
     * Reached through the event bus while registered; passes the used and total quota to the
     * widget.
     */
    protected void onEvent(QuotaDataChangedEvent event) {
        drawerWidget.updateQuota(event.usedQuota, event.totalQuota);
    }

    /**
     * When the quota request fails, the widget is asked to refresh instead of being given values.
     */
    protected void onEvent(QuotaDataRequestFailedEvent event) {
        drawerWidget.refreshQuota();
    }

    /**
     * Can be called again to swap in a new list adapter; the stored click listener is reapplied
     * each time.
     */
    public final void setAdapter(DrawerListViewAdapter listViewAdapter) {
        drawerWidget.getNestedView().setAdapter(listViewAdapter);
        drawerWidget.setOnItemClickListener(itemClickListener);
    }

}

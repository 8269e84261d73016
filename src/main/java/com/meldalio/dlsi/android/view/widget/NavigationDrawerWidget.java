/*
 * A navigation drawer layout that inflates a list and a quota bar, then fills the quota bar from
 * usage values stored in user preferences. Each constructor injects the preferences field through
 * the application graph before it inflates the views. The order matters because initViews ends in
 * refreshQuota, which reads that field. Callers attach item click handling to the nested list and
 * can push fresh quota numbers with updateQuota.
 */
package com.meldalio.dlsi.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.meldalio.android.zentralspeicher.R;
import com.meldalio.beans.QuotaBean;
import com.meldalio.dlsi.android.app.application.MediencenterApplication;
import com.meldalio.dlsi.android.utils.UserSpecificPreferences;
import com.meldalio.textviews.QuotaProgressView;

import javax.inject.Inject;

public class NavigationDrawerWidget extends RelativeLayout {

	@Inject
	protected UserSpecificPreferences preferences;
	
	private ListView listView;
	private QuotaProgressView quotaView;

	public NavigationDrawerWidget(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		MediencenterApplication.getGraph().inject(this);
		initViews(context);
	}

	public NavigationDrawerWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		MediencenterApplication.getGraph().inject(this);
		initViews(context);
	}

	public NavigationDrawerWidget(Context context) {
		super(context);
		MediencenterApplication.getGraph().inject(this);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    layoutInflater.inflate(2130903106, this);	
	    listView = (ListView)findViewById(R.id.listView);	    
	    quotaView = (QuotaProgressView)findViewById(R.id.quotaView);	    
	    refreshQuota();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
	
	public ListView getNestedView() {
		return listView;
	}

	public final void updateQuota(long usedSpace, long freeSpace) {
		quotaView.setQuota(usedSpace, freeSpace);
	}

	/**
	 * Worked example: with no stored values, used is 0 and free defaults to 10496000 - 0 =
	 * 10496000. With only used stored as 1000, free becomes 10495000. The QuotaBean takes free
	 * before used, while updateQuota takes used before free.
	 */
	public final void refreshQuota() {
		UserSpecificPreferences userPreferences = this.preferences;
		long usedSpace = userPreferences.preferences.getLong("quota_used_space_in_bytes", 0);
		long freeSpace = userPreferences.preferences.getLong("quota_free_space_in_bytes", 10496000 - usedSpace);		
		final QuotaBean quota = new QuotaBean(freeSpace, usedSpace);	
		updateQuota(quota.getUsedSpace(), quota.getFreeSpace());
	}
	
}

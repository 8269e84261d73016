/*
 * Backs a tabbed screen where the user selects files on several pages of grid views; the selected
 * files are uploaded when the screen stops. The constructor checks the host activity and reads the
 * target folder id. setupViews then builds the tab strip, the view pager, the pager adapter and a
 * multiselect helper. onStop gathers the selected items from every page's grid and hands them to
 * UploadFromStorageHelper. The inner classes read the current page's grid from
 * pagerAdapter.gridViews, so setupViews must run before onStart, onStop or any selection action.
 */
package com.meldalio.dlsi.android.presenter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.meldalio.BaseApplication;
import com.meldalio.beans.BaseElement;
import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.callback.UploadMultiselectModeCallback;
import com.meldalio.dlsi.android.helpers.MultiselectHelper;
import com.meldalio.dlsi.android.helpers.UploadFromStorageHelper;
import com.meldalio.dlsi.android.upload.BaseUploadPresenter;
import com.meldalio.dlsi.android.utils.DeviceUtils;
import com.meldalio.dlsi.android.utils.MeasurementUnitConverter;
import com.meldalio.dlsi.android.view.UploadFilesListView;
import com.meldalio.dlsi.android.view.adapters.UploadFilesListAdapter;
import com.meldalio.dlsi.android.view.adapters.UploadFilesPagerAdapter;
import com.meldalio.exeptions.MediencenterRuntimeException;
import com.meldalio.fonts.CustomFont;
import com.meldalio.fonts.TypefaceLoader;
import com.meldalio.gridviews.ResizableGridview;
import com.meldalio.upload.MediencenterUploadItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for the UploadFilesListView.
 *
 */
public class UploadFilesListPresenter implements BasePresenter, BaseUploadPresenter {

	/**
	 * Host activity; the constructor accepts only an AppCompatActivity.
	 */
	AppCompatActivity actionBarActivity;
	
	public UploadFilesListView view;
	
	/*
	 * Id of the folder the files are uploaded to.
	 */
	private String folderId;
	
	public UploadFilesPagerAdapter pagerAdapter;
	
	PagerSlidingTabStrip tabStrip;

	ViewPager viewPager;

    @Inject
    protected TypefaceLoader typefaceLoader;
	
	// true between start() and stop().
	private boolean resumed;
	
	public MultiselectHelper multiselectHelper;

	public UploadFilesListPresenter(UploadFilesListView view, Bundle savedInstanceState) {
		this.view = view;
        // Injection happens before the checks below, so typefaceLoader is already set even when
        // construction then throws.
        BaseApplication.getGraph().inject(this);

		// The host must be an AppCompatActivity, otherwise construction fails with MediencenterRuntimeException.
		FragmentActivity fragmentActivity = this.view.getActivity();
		if (!(fragmentActivity instanceof AppCompatActivity)) {
			throw new MediencenterRuntimeException("The upload files view can be included only in Action bar activities.");
		}
		
		this.actionBarActivity = (AppCompatActivity) fragmentActivity;
		
		// A null bundle means there is no folder id, so construction stops here. A bundle without
		// the "folderId" key still passes and leaves folderId null.
		if (savedInstanceState == null) {
			throw new MediencenterRuntimeException("Upload file view started without upload folder id.");
		}
		
		
		this.folderId = savedInstanceState.getString("folderId");
	}
	
	@Override
	public void start() {
		// resumed is read only by onStart, where it decides whether leaving multiselect mode also
		// closes the activity.
		this.resumed = true;
	}
	
	@Override
	public void stop() {
		this.resumed = false;
	}

	@Override
	public void onStart() {
	
		// leave the multiselect mode if it is active.
		if (this.multiselectHelper.multiselectModel.active ) {
			this.multiselectHelper.exitMultiselectMode();
			// if the presenter is not started, close the whole screen.
			if (!this.resumed) {
				this.actionBarActivity.finish();
			}
		}
	}
	
    public final void setupViews(View view) {
        this.tabStrip = (PagerSlidingTabStrip)view.findViewById(R.id.tab_layout);
        this.viewPager = (ViewPager)view.findViewById(R.id.view_pager);
        // The helper's constructor registers a page listener on tabStrip, so tabStrip has to be
        // looked up on the line above first.
        this.multiselectHelper = new UploadFilesMultiselectHelper(this.actionBarActivity);
        this.pagerAdapter = new UploadFilesPagerAdapter(this.actionBarActivity, this.multiselectHelper);
        this.viewPager.setAdapter(this.pagerAdapter);
        // Keeps up to five pages on each side of the current one alive instead of destroying them
        // when the user swipes away.
        this.viewPager.setOffscreenPageLimit(5);
        // Tabs stretch to fill the width only on phones; on tablets they keep their natural width.
        if(!DeviceUtils.isTablet(this.viewPager.getContext())) {
        	this.tabStrip.setShouldExpand(true);
        }

        PagerSlidingTabStrip pagerslidingtabstrip = this.tabStrip;
        // Style 0 is the normal typeface style.
        pagerslidingtabstrip.setTypeface(this.typefaceLoader.getTypeface(CustomFont.TELE_GROTESK.code), 0);
        // 18 dp is converted to pixels for this activity's display, because the strip takes its
        // text size in pixels.
        this.tabStrip.setTextSize(MeasurementUnitConverter.dpToPx(18, this.actionBarActivity));
        this.tabStrip.setViewPager(this.viewPager);
    }

    @Override
	public void onStop()
    {
        UploadFilesPagerAdapter pagerAdapter = this.pagerAdapter;
        ArrayList<MediencenterUploadItem> allSelectedItems = new ArrayList<MediencenterUploadItem>();
        ResizableGridview originalDocument[] = pagerAdapter.gridViews;
        // Walks every page slot and skips null slots, so a page without a grid view adds no items.
        int i = originalDocument.length;
        for(int j = 0; j < i; j++)
        {
            ResizableGridview resizablegridview = originalDocument[j];
            if(resizablegridview != null)
            {
                UploadFilesListAdapter uploadfileslistadapter = (UploadFilesListAdapter)resizablegridview.getAdapter();
                allSelectedItems.addAll(uploadfileslistadapter.getSelectedItems());
            }
        }

        // This runs on every onStop; when nothing is selected, an empty list is still passed to
        // the helper.
        UploadFromStorageHelper uploadfromstoragehelper = new UploadFromStorageHelper(actionBarActivity, allSelectedItems, folderId);
        uploadfromstoragehelper.startUploads();
    }

	
	
	/**
	 * A MultiselectUploadMultiselectModeCallback that supports multiselect in the case
	 * of the files view.
	 * 
	 *
	 *
	 */
	public class MultiselectUploadMultiselectModeCallback extends UploadMultiselectModeCallback {
		public MultiselectUploadMultiselectModeCallback(AppCompatActivity actionBarActivity, UploadFilesListPresenter presenter) {
			super(actionBarActivity, presenter);
		}
		
		@Override
		public final void onSelectAll() {
			// gridViews is indexed by the pager's current page, so select-all affects only the
			// visible tab.
			ResizableGridview resizableGridview = pagerAdapter.gridViews[viewPager.getCurrentItem()];
			// the grid view of the current page may not exist yet.
			if (resizableGridview != null) {
				UploadFilesListAdapter listAdapter = (UploadFilesListAdapter) resizableGridview.getAdapter();
				// Marks every element of the current adapter as selected; notifyDataSetChanged
				// then redraws the grid with the new selection.
				listAdapter.selection.selectElements(listAdapter.items.getElements());
				listAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public final void onDeselectAll() {
			ResizableGridview resizableGridview = pagerAdapter.gridViews[viewPager.getCurrentItem()];
			if (resizableGridview != null) {
			  UploadFilesListAdapter listAdapter = (UploadFilesListAdapter) resizableGridview.getAdapter();
			  listAdapter.selection.clearSelection();
			  listAdapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 *
	 * Multiselect helper of the files view. Counts and selections come from the grid view of the current page;
	 * when the user changes the page the action mode buttons are updated.
	 * 
	 *
	 *
	 */
	public class UploadFilesMultiselectHelper extends MultiselectHelper {

		public UploadFilesMultiselectHelper(AppCompatActivity actionBarActivity) {
			super(actionBarActivity);
			
			// Selections are counted per page, so switching tabs refreshes the action mode buttons
			// to show the new page's count.
			tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					updateActionModeButtons();
				}
				
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					
				}

				@Override
				public void onPageScrollStateChanged(int state) {
					
				}
			});
		}

		
		
		@Override
		protected int countAllElements() {
			// Counts only the items of the current page's adapter. Unlike getSelectedCount, it
			// does no null checks on the grid view or its adapter.
			return pagerAdapter.gridViews[viewPager.getCurrentItem()].getAdapter().getCount();
		}
		
		@Override
		protected MultiselectModeCallback createCallback() {
			return new MultiselectUploadMultiselectModeCallback(actionBarActivity, UploadFilesListPresenter.this);
		}

		
		/**
		 * We don't do anything here because the selection happens at another point.
		 */
		@Override
		protected void selectElement(BaseElement element) {
				
		}

		@Override
		protected int getSelectedCount() {
		    UploadFilesPagerAdapter pagerAdapter = UploadFilesListPresenter.this.pagerAdapter;
		    int currentPage = UploadFilesListPresenter.this.viewPager.getCurrentItem();

		    List<MediencenterUploadItem> selectedItems = new ArrayList<MediencenterUploadItem>();
		    
		        // Only the current page is counted. For example, with 3 items picked on page 0 and
		        // 2 on page 1, viewing page 1 gives 2, while onStop uploads all 5.
		        ResizableGridview gridView = (ResizableGridview)pagerAdapter.gridViews[currentPage];
		        if(gridView != null)
		        {
		            UploadFilesListAdapter uploadfileslistadapter = (UploadFilesListAdapter)gridView.getAdapter();
		            if(uploadfileslistadapter != null) {
		            	selectedItems.addAll(uploadfileslistadapter.getSelectedItems());
		            }
		        }
			// Gives 0 when the current page has no grid view or no adapter.
			return selectedItems.size();
		}
	}
}

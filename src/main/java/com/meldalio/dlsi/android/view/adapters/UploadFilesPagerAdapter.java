/*
 * Backs a three-page pager of upload lists for images, music and videos. instantiateItem inflates
 * a page, stores its grid in gridViews under the page position and calls setupPage. setupPage
 * picks the thumbnail type and item layout for that position, registers a new ListElementsModel
 * with the shared multiselect helper and attaches an UploadFilesListAdapter. It can be called
 * again with createAdapter false to redo only the column layout. Page titles come from string
 * resources in the same position order.
 */
package com.meldalio.dlsi.android.view.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.meldalio.dlsi.android.R;
import com.meldalio.dlsi.android.helpers.MultiselectHelper;
import com.meldalio.dlsi.android.models.BaseFileModel;
import com.meldalio.dlsi.android.models.FileModelManager;
import com.meldalio.dlsi.android.models.ListElementsModel;
import com.meldalio.dlsi.android.utils.DeviceUtils;
import com.meldalio.gridviews.ResizableGridview;
import com.meldalio.imageviews.MediencenterThumbnail$ThumbnailType;

public class UploadFilesPagerAdapter extends PagerAdapter {

	/**
	 * Path of the file model taken from FileModelManager at construction; every page adapter is
	 * given this same folder.
	 */
	private final String folderName;
	private final Context context;
	private BaseFileModel fileModel;

	private String tag = "UploadFilesPagerAdapter";

	private MultiselectHelper multiselectHelper;

	public UploadFilesPagerAdapter(Context context,
			final MultiselectHelper multiselectHelper) {
		this.context = context;
		this.multiselectHelper = multiselectHelper;
		fileModel = FileModelManager.getInstance().getListFiles();
		folderName = fileModel.getPath();
	}

	@Override
	public int getCount() {
		// Matches the length of gridViews and the three positions handled in setupPage and
		// getPageTitle.
		return 3;
	}

	@Override
	public Object instantiateItem(ViewGroup parent, int position) {
		View page = ViewGroup.inflate(context,
				R.layout.page_upload_files_list_view, null);
		((ViewPager) parent).addView(page, 0);
		// Stored by position so setupPage, both here and when called from outside, can find this
		// page's grid.
		gridViews[position] = (ResizableGridview) page
				.findViewById(R.id.list_view);
		setupPage(position, true);
		return page;
	}


	/**
	 * One slot per page. A slot stays null until that page is instantiated, and setupPage does
	 * nothing for a null slot.
	 */
	public ResizableGridview[] gridViews = new ResizableGridview[3];

	public void setupPage(int position, boolean createAdapter) {
		ResizableGridview gridView = gridViews[position];
		if (gridView != null) {
			MediencenterThumbnail$ThumbnailType type = null;
			int layout = -1;
			switch (position) {
			case 0:
				type = MediencenterThumbnail$ThumbnailType.IMAGE;
				layout = DeviceUtils.isTablet(context) ? R.layout.listitem_upload_thumbnails_grid_view
						: R.layout.listitem_upload_thumbnails_list_view;
				break;
			case 1:
				type = MediencenterThumbnail$ThumbnailType.MUSIC;
				layout = R.layout.listitem_upload_thumbnails_list_view;
				break;
			case 2:
				type = MediencenterThumbnail$ThumbnailType.VIDEO;
				layout = DeviceUtils.isTablet(context) ? R.layout.listitem_upload_thumbnails_grid_view
						: R.layout.listitem_upload_thumbnails_list_view;
				break;
			default:
				type = MediencenterThumbnail$ThumbnailType.IMAGE;
				break;
			}

			// Each adapter creation adds one more model to the helper, so a page instantiated
			// again after being destroyed registers another model.
			if (createAdapter) {
				ListElementsModel model = new ListElementsModel();
				multiselectHelper.addElementModel(model);
				multiselectHelper.attachToListView(gridView);
				gridView.setAdapter(new UploadFilesListAdapter(context, layout,
						type, folderName, model, multiselectHelper.multiselectModel));
			}

			// On tablets, image and video pages get a multi-column layout computed by the
			// gridview, and music always gets a single column. On phones all three pages use a
			// single column.
			if (DeviceUtils.isTablet(context)) {
				switch (type) {
				case IMAGE:
					String columns = "columns: " + gridView.getColumnNumber();
					String columnsWidth = "columns width: " + gridView.getElementSize();
					gridView.updateLayout();
					break;
				case VIDEO:
					gridView.updateLayout();
					break;
				case MUSIC:
					gridView.setSingleColumnLayout();
					break;
				default:
					break;
				}
			} else {
				gridView.setSingleColumnLayout();
			}
		}
	}

	@Override
	public void destroyItem(ViewGroup parent, int position, Object item) {
		((ViewPager) parent).removeView((View) item);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title = null;

		switch (position) {
		case 0:
			title = context.getString(R.string.action_images_upload_manager);
			break;
		case 1:
			title = context.getString(R.string.action_music_upload_manager);
			break;
		case 2:
			title = context.getString(R.string.action_videos_upload_manager);
			break;
		default:
			break;
		}

		return title;
	}

	@Override
	public boolean isViewFromObject(View view, Object item) {
		// instantiateItem returns the page view itself, so the key object and the view are the
		// same instance.
		return view.equals(item);
	}
}

/*
 * Tracks folder navigation for a file list: a stack of folder ids whose top is the folder shown,
 * and a map of saved scroll positions keyed by folder id. Opening folders and structures pushes
 * ids and asks FilesListElementsHelper to load them; going back pops and reloads the previous
 * folder with restoring turned on. The restorePosition flag decides whether restoreScrollPosition
 * returns to a saved position or to the top. Between onResume and onPause it is registered on the
 * event bus, which lets it record scroll updates.
 */
package com.meldalio.dlsi.android.helpers;

import android.os.Handler;

import com.meldalio.BaseApplication;
import com.meldalio.beans.BaseStructureBean;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.FileOperationEvents.UpdateScrollPositionEvent;
import com.meldalio.dlsi.android.bus.ShowFilesEvents.ChangeCurrentFolderEvent;
import com.meldalio.dlsi.android.models.BaseFileModel;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.NetworkUtils;
import com.meldalio.dlsi.android.view.fragments.ScrollableToPosition;
import com.meldalio.dlsi.android.view.widget.NoItemsIndicatorView$ContentTypeEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import javax.inject.Inject;

@SuppressWarnings("deprecation")
public class NavigationHelper {

	// Context
	@Inject protected EventBus eventBus;
	@Inject protected ContentRefreshTimer contentRefreshTimer;
	@Inject protected NetworkUtils networkUtils;

	// Lists
	public Stack<String> folderStack;
	/**
	 * Keyed by folder id; when a folder has no entry, a restore does not scroll.
	 */
	public Map<String, Integer> scrollPositions;
	
	// Other
	private boolean restorePosition;
	
	// reference
	FilesListElementsHelper filesListHelper;
	
	public NavigationHelper(FilesListElementsHelper filesListHelper){
		this.filesListHelper = filesListHelper;
		this.folderStack = new Stack<String>();
		this.scrollPositions = new HashMap<String, Integer>();
		BaseApplication.getGraph().inject(this); // inject Members
	}
	
	public final void openFolder(String folderId, boolean newFolder, int previousScrollPosition, String lastId){
		if (folderId == null) {
			folderId = "0";
		}
		// The id is pushed only when it differs from the top, compared ignoring case, so reopening
		// the current folder adds no second entry.
		if (folderStack.isEmpty() || !folderStack.peek().equalsIgnoreCase(folderId)) {
			folderStack.push(folderId);
		}
		// Zero or negative positions are not stored for lastId.
		if (previousScrollPosition > 0 ){
			scrollPositions.put(lastId, Integer.valueOf(previousScrollPosition));
		}
		filesListHelper.loadFolder(folderId, newFolder, false);
	}
		
	public final boolean navigateBack(BaseFileModel baseFileModel) {
		boolean result = false;
    	if (!folderStack.isEmpty()) {
            folderStack.pop();
            // With stack [0, A, B], back pops B, loads A with restoring on and returns true; with
            // [0], the pop leaves the stack empty and the result is false.
            if (!folderStack.isEmpty()) { // don't empty the stack completely
            	String oldFolder = folderStack.peek();
            	this.restorePosition = true;
            	baseFileModel.setPath(oldFolder);
            	filesListHelper.loadFolder(oldFolder, true, true);
    			folderStack.toString();
            	result = true;
            }
    	}
    	return result;
	}
	
	/**
	 * restoreScrollPosition is the reader of the resulting flag.
	 */
	public final void setRestorePosition(boolean restorePosition){
		// stores the inverse of the given value
		this.restorePosition = !restorePosition;
	}

	public final void openStructure(BaseFileModel baseFileModel, BaseStructureBean baseStructureBean, int lastScrollPosition, String lastId){
		if (baseFileModel.getPath() != null) {
			baseFileModel.setParentId(baseFileModel.getPath());
		} else {
			baseFileModel.setParentId("0");
		}
		String path = baseStructureBean.getId();
		if (baseStructureBean.getId() == null) {
			path = "0";
		}
    	baseFileModel.setName(baseStructureBean.getName());
		baseFileModel.tag = baseStructureBean.getRole();
		eventBus.post(new ChangeCurrentFolderEvent(baseStructureBean.getName()));
    	baseFileModel.setPath(path);
		baseFileModel.selectable = baseStructureBean.getIsProtected();
		filesListHelper.setStructure(baseStructureBean);
		// Because the value is stored inverted, this leaves restorePosition false, so the newly
		// opened structure scrolls to the top in restoreScrollPosition.
		setRestorePosition(true);
		// The position is saved under lastId even when it is zero, unlike in openFolder.
		scrollPositions.put(lastId, lastScrollPosition);
	    openFolder(path, true, lastScrollPosition, lastId);
	}
	
	public final void restoreScrollPosition(String folderId, ScrollableToPosition scrollView){
		if (this.restorePosition) {
			// If restoring is on but no position was saved for this folder, the list is not
			// scrolled at all.
			if (scrollPositions.get(folderId) != null) {
				scrollView.scrollToPosition(scrollPositions.get(folderId));
			}
		} else {
			scrollView.scrollToTop();
		}
	}
	
	public final void onPause(){
		eventBus.unregister(this);
	}
	
	public final void onResume(){
		
		// Only when online and while the indicator shows BLANK, the refresh timer is activated,
		// the list slides in, and the indicator is refreshed two seconds later on the thread that
		// called onResume.
		if (networkUtils.isConnected() && (filesListHelper.getAnimationHelper().noItemsHandler.indicatorView.getNoItemsIndicator() == NoItemsIndicatorView$ContentTypeEnum.BLANK)){
	    	contentRefreshTimer.setActive(true);
	    	filesListHelper.getAnimationHelper().animateSlide(false);
            new Handler().postDelayed(new Runnable() {
				@Override
				public void run(){
					filesListHelper.getAnimationHelper().noItemsHandler.refreshIndicator();
				}
			}, 2000);
		}
        // This registration pairs with the unregister in onPause.
        eventBus.register(this);
	}
	
	/**
	 * Stores the reported position under the event's folder path so a later back navigation can
	 * restore it.
	 */
	protected void onEvent(UpdateScrollPositionEvent event){
		scrollPositions.put(event.folderPath, event.scrollPosition);
	}
}

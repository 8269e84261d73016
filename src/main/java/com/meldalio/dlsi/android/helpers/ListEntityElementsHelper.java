/*
 * Base helper that loads a folder through the repository and drives the slide animation and the
 * no-items indicator held by a NavigationAnimationHelper. Its constructor injects the context,
 * event bus, facades and refresh timer from the application graph before storing the listeners.
 * loadFolder can start a slide and then requests the folder. The callback sends success to
 * onFolderChanged, which subclasses extend, and sends a forbidden reply to clearElements after
 * resetting the actions operator. register and unregister attach the helper to the event bus.
 */
package com.meldalio.dlsi.android.helpers;

import android.content.Context;
import android.os.Handler;

import com.meldalio.BaseApplication;
import com.meldalio.beans.BaseStructureBean;
import com.meldalio.beans.FolderBean;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.presenter.listeners.ListElementsListener;
import com.meldalio.dlsi.android.repository.RepositoriesFacade;
import com.meldalio.dlsi.android.utils.ContentRefreshTimer;
import com.meldalio.dlsi.android.utils.RolesUtils;
import com.meldalio.dlsi.android.utils.SlideAnimationManager;
import com.meldalio.dlsi.android.view.widget.NoItemsIndicatorView$ContentTypeEnum;
import com.meldalio.dlsi.android.view.widget.NoItemsIndicatorView$NoItemsContextEnum;
import com.meldalio.ws.BackendComunicationFacade;
import com.meldalio.ws.callback.GetFolderCallback;

import java.util.Collections;

import javax.inject.Inject;

public abstract class ListEntityElementsHelper implements ItemCachedChecker, ListElementsListener{

    /**
     * Hold the latest loadFolder arguments, because onFolderChanged runs later from the callback
     * and reads them to decide whether and in which direction to slide.
     */
    protected boolean withAnimation;
    protected boolean fromLeft;
    @Inject
    protected Context context;
    @Inject
    protected EventBus eventBus;
    @Inject
    protected BackendComunicationFacade backendFacade;
    @Inject
    protected RepositoriesFacade repositoriesFacade;
    @Inject
    protected ContentRefreshTimer refreshTimer;
    protected NavigationAnimationHelper navigationAnimationHelper;
    protected ListElementsListener elementsListener;
    /**
     * May be null; the success callback and setStructure check for null before using it.
     */
    final ListItemsActionsOperatorListener listItemsActionsOperatorListener;

    public ListEntityElementsHelper(NavigationAnimationHelper navigationAnimationHelper, ListElementsListener listener, ListItemsActionsOperatorListener listItemsActionsOperatorListener) {
        this.navigationAnimationHelper = navigationAnimationHelper;
        // Injection happens inside this constructor, so the injected fields are already set when
        // subclass constructor bodies run.
        BaseApplication.getGraph().inject(ListEntityElementsHelper.this);
        elementsListener = listener;
        this.listItemsActionsOperatorListener = listItemsActionsOperatorListener;
    }

    public void loadFolder(String folderId, boolean withAnimation, boolean fromLeft) {
        this.fromLeft = fromLeft;
        this.withAnimation = withAnimation;
        if(this.withAnimation) {
            navigationAnimationHelper.setAnimating(true);
            // slide animation resource depends on the navigation direction
            int animation = 2130968587;
            if (fromLeft) {
                animation = 2130968589;
            }
            // When the indicator shows a protected folder it is reset instead of starting a slide;
            // otherwise a new SlideAnimationManager is built from the helper's views and started.
            if (navigationAnimationHelper.noItemsHandler.indicatorView.getIsProtected()) {
                navigationAnimationHelper.noItemsHandler.reset();
            } else {
                navigationAnimationHelper.slideAnimationManager = new SlideAnimationManager(navigationAnimationHelper.listView,
                        navigationAnimationHelper.fragmentManager, navigationAnimationHelper.progressBar);
                navigationAnimationHelper.slideAnimationManager.startAnimation(animation, false);
            }
        }
        // Runs whether or not animation was requested, clearing the previous folder's indicator
        // state before the request.
        navigationAnimationHelper.noItemsHandler.reset();
        GetFolderCallback callback = new GetFolderCallback() {

            @Override
            public void onSuccess(FolderBean folder) {
                super.onSuccess(folder);
                // onFolderChanged runs before content visibility and the action button are
                // updated.
                ListEntityElementsHelper.this.onFolderChanged(folder);
                if(folder!=null) {
                    // Content visibility follows RolesUtils.isReadOnly for the folder; a null
                    // folder passes false.
                    navigationAnimationHelper.setContentVisible(RolesUtils.isReadOnly(folder));
                }else {
                    navigationAnimationHelper.setContentVisible(false);
                }
                if (listItemsActionsOperatorListener != null) {
                    // The folder is handed to the operator before canDeleteSelection sets the
                    // button state.
                    listItemsActionsOperatorListener.setFolder(folder);
                    ListEntityElementsHelper.this.navigationAnimationHelper.setButtonEnabled(listItemsActionsOperatorListener.canDeleteSelection());
                }
            }

            @Override
            public void onForbidden() {
                // A forbidden folder shows the protected-folder indicator, gives the operator a
                // fixed BaseStructureBean with an empty item list, and lets the subclass clear its
                // elements.
                navigationAnimationHelper.noItemsHandler.indicatorView.showContent(NoItemsIndicatorView$ContentTypeEnum.ITEMS, NoItemsIndicatorView$NoItemsContextEnum.PROTECTED_FOLDER);
                BaseItemsActionOperator operator = listItemsActionsOperatorListener;
                operator.folder = new BaseStructureBean("", null, "", Long.valueOf(0L), "", "", "", "", null, null, null, "", "", true, false, "none", "");
                operator.items = Collections.emptyList();
                ListEntityElementsHelper.this.clearElements();
            }

            @Override
            public void onError(Exception e) {}
        };
        // The result arrives through the callback, so onFolderChanged reads the flags left by the
        // most recent loadFolder call at that moment.
        repositoriesFacade.getFolder(folderId, callback);
    }

    /**
     * Hook for the forbidden case; empty by default.
     */
    protected void clearElements(){};

    public void register() {
        eventBus.register(this);
    }

    public final void unregister() {
        eventBus.unregister(this);
    }

    public final NavigationAnimationHelper getAnimationHelper() {
        return navigationAnimationHelper;
    }

    @Override
    public void onFolderChanged(Object obj) {
        disableRefresh();
        FolderBean folder = (FolderBean)obj;
        // The indicator context is chosen by precedence: FOLDER, then PROTECTED_FOLDER if
        // protected, then READ_ONLY_FOLDER if read-only, so a folder that is both shows
        // READ_ONLY_FOLDER. A non-empty list shows ITEMS, an empty one EMPTY.
        NoItemsIndicatorView$NoItemsContextEnum noItemsContextEnum = NoItemsIndicatorView$NoItemsContextEnum.FOLDER;

        if(folder.getIsProtected()) {
            noItemsContextEnum = NoItemsIndicatorView$NoItemsContextEnum.PROTECTED_FOLDER;
        }

        if(RolesUtils.isReadOnly(folder)) {
            noItemsContextEnum = NoItemsIndicatorView$NoItemsContextEnum.READ_ONLY_FOLDER;
        }

        if(folder.getList().size() > 0) {
            navigationAnimationHelper.noItemsHandler.showState(NoItemsIndicatorView$ContentTypeEnum.ITEMS, noItemsContextEnum);
        }else {
            navigationAnimationHelper.noItemsHandler.showState(NoItemsIndicatorView$ContentTypeEnum.EMPTY, noItemsContextEnum);
        }

        // The slide runs when this load asked for animation or when a slide manager is still
        // marked running.
        if(withAnimation || (navigationAnimationHelper.slideAnimationManager != null && navigationAnimationHelper.slideAnimationManager.running)){
            navigationAnimationHelper.animateSlide(fromLeft);
        }
    }

    /**
     * By default the refresh timer is switched off on the next pass of the current thread's
     * looper; FilesListElementsHelper replaces this with a delayed check on the path.
     */
    protected void disableRefresh(){
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                refreshTimer.setActive(false);
            }
        });
    }

    public final void setStructure(BaseStructureBean structureBean) {
        // Only structures whose type is "folder", ignoring case, update the operator; other types
        // and a missing operator are ignored.
        if (listItemsActionsOperatorListener != null && "folder".equalsIgnoreCase(structureBean.getType())) {
            // The FolderBean copies the structure's metadata but has an empty child list and zero
            // totals.
            FolderBean currentFolder = new FolderBean(structureBean.getName(), null,
                    "folder", Long.valueOf(0l), structureBean.getOwnerId(), structureBean.getParentId(),
                    "folder", structureBean.getUri(), null, null, null, "", structureBean.getId(),
                    Collections.<BaseStructureBean>emptyList(), Long.valueOf(0), structureBean.getIsProtected(), structureBean.getIsShared(), structureBean.getRole());
            listItemsActionsOperatorListener.setFolder(currentFolder);
            navigationAnimationHelper.setButtonEnabled(listItemsActionsOperatorListener.canDeleteSelection());
        }
    }
}

package com.meldalio.dlsi.android.presenter;

import com.meldalio.beans.DiscoveryBean;
import com.meldalio.beans.GroupItemBean;
import com.meldalio.beans.GroupsInfoBean;
import com.meldalio.dlsi.android.callback.ApplicationGetQuotaCallback;
import com.meldalio.utils.MediencenterUriManager;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Start-up loading thread. Each blocking wait lasts at most 5 seconds, and a failed or timed-out
 * step is ignored so the next step still runs.
 */
class MainPresenter$1 extends Thread {
    final MainPresenter presenter;

    MainPresenter$1(MainPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (!presenter.uriManager.isLinksAvailable()) {
            Future<DiscoveryBean> f = presenter.backendFacade.getDiscovery();
            try {
                // On failure the links stay unset, and the later requests run without them.
                DiscoveryBean discovery = f.get(5000, TimeUnit.MILLISECONDS);
                if (presenter.uriManager instanceof MediencenterUriManager) {
                    ((MediencenterUriManager) presenter.uriManager).setLinks(
                            discovery.getLinks());
                }
            } catch (InterruptedException e) {
            } catch (ExecutionException e) {
            } catch (TimeoutException e) {
            }
        }
        Future<GroupsInfoBean> f = presenter.backendFacade.getGroupsInfo();
        try {
            GroupsInfoBean groupsInfo = f.get(5000, TimeUnit.MILLISECONDS);
            // Only the first group is used. An empty list leaves the refresh token unset.
            if (!groupsInfo.getList().isEmpty()) {
                GroupItemBean item = (GroupItemBean) groupsInfo.getList().get(0);
                presenter.tokenManager.setRefreshToken(item.getGroupId().toString());
            }
        } catch (InterruptedException e) {
        } catch (ExecutionException e) {
        } catch (TimeoutException e) {
        }
        // The quota is requested even when both steps above failed.
        presenter.backendFacade.getQuota(
                new ApplicationGetQuotaCallback(
                presenter.eventBus, presenter.userPreferences));
    }
}

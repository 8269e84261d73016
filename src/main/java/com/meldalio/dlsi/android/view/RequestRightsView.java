package com.meldalio.dlsi.android.view;

import android.content.Context;

/**
 * What the folder-rights request UI must provide: loading and result display, the title, the
 * folder's name and admins, the user's message, and ways to close.
 */
public interface RequestRightsView {
    void showLoading();
    void setFolderName(String folderName);

    void showResult(boolean isSuccessful, String msg);

    void setTitleRes(int titleRes);

    void setLoading(boolean loading);

    String getMessage();

    void setAdmins(String admins);

    void finishView();

    Context getContext();

    void dismissDialog();

    void hideToolTip();
}

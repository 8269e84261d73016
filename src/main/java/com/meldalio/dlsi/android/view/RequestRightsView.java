package com.meldalio.dlsi.android.view;

import android.content.Context;

/**
 * What the folder-rights request UI must provide: loading, error and result display, the title,
 * the folder being asked about, and ways to close.
 */
public interface RequestRightsView {
    void showLoading();
    void showError(String errorMessage);

    void showResult(boolean isSuccessful, String msg);

    void setTitleRes(int titleRes);

    void setLoading(boolean loading);

    String getFolderId();

    void setFolderName(String folderName);

    void finishView();

    Context getContext();

    void dismissDialog();

    void hideToolTip();
}

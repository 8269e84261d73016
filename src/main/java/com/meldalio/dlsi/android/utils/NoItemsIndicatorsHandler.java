package com.meldalio.dlsi.android.utils;

import android.view.View;
import android.view.ViewGroup;

import com.meldalio.dlsi.android.view.widget.NoItemsIndicatorView;
import com.meldalio.dlsi.android.view.widget.NoItemsIndicatorView$ContentTypeEnum;
import com.meldalio.dlsi.android.view.widget.NoItemsIndicatorView$NoItemsContextEnum;
import com.meldalio.fonts.TypefaceLoader;

/**
 * Drives the empty-state view of a list: what it shows for the loaded folder, a blank state while
 * a folder loads, and showing it again.
 */
public class NoItemsIndicatorsHandler {

    public final NoItemsIndicatorView indicatorView;

    /**
     * indicator is the content container of a list screen, which is a NoItemsIndicatorView. Its
     * texts get the font the view was given in the layout.
     */
    public NoItemsIndicatorsHandler(ViewGroup indicator, TypefaceLoader typefaceLoader) {
        this.indicatorView = (NoItemsIndicatorView) indicator;
        typefaceLoader.applyTypeface(indicatorView.mProtectedFolder, indicatorView.fontStyle);
        typefaceLoader.applyTypeface(indicatorView.mEmptyFolder, indicatorView.fontStyle);
        typefaceLoader.applyTypeface(indicatorView.mEmptyFolderWithPromotionText, indicatorView.fontStyle);
        typefaceLoader.applyTypeface(indicatorView.mRequestRightsButton, indicatorView.fontStyle);
    }

    public void showState(NoItemsIndicatorView$ContentTypeEnum contentType, NoItemsIndicatorView$NoItemsContextEnum context) {
        indicatorView.showContent(contentType, context);
    }

    /**
     * BLANK in an ordinary folder: nothing is known about the folder being loaded. The state stays
     * BLANK when the load fails.
     */
    public void reset() {
        showState(NoItemsIndicatorView$ContentTypeEnum.BLANK, NoItemsIndicatorView$NoItemsContextEnum.FOLDER);
    }

    public void show() {
        indicatorView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the last state again, after the content may have been reloaded.
     */
    public void refreshIndicator() {
        if (indicatorView.getNoItemsIndicator() != null) {
            showState(indicatorView.getNoItemsIndicator(), indicatorView.getItemsContext());
        }
    }
}

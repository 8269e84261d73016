/*
 * Holds the views of a file list screen, taken once from an AnimationHelperInitializer, and offers
 * small operations on them: showing or hiding a container, enabling and dimming the action button,
 * and running a slide animation over the list. It also owns the NoItemsIndicatorsHandler built
 * around the indicator view, which NavigationHelper reaches through the public noItemsHandler
 * field.
 */
package com.meldalio.dlsi.android.helpers;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.meldalio.dlsi.android.utils.DisplayUtils;
import com.meldalio.dlsi.android.utils.NoItemsIndicatorsHandler;
import com.meldalio.dlsi.android.utils.SlideAnimationManager;
import com.meldalio.dlsi.android.view.widget.NoItemsIndicatorView;
import com.meldalio.fonts.TypefaceLoader;

public class NavigationAnimationHelper {

    // Layout containers
    private final ViewGroup container;
    /**
     * May be null, in which case setButtonEnabled does nothing.
     */
    private final Button actionButton;

    // views
    private NoItemsIndicatorView noItemsIndicatorView;
    public ProgressBar progressBar;
    AbsListView listView;
    /**
     * Holds the host activity from the initializer; it is passed to each SlideAnimationManager.
     */
    FragmentActivity fragmentManager;

    // utils
    public NoItemsIndicatorsHandler noItemsHandler;
    SlideAnimationManager slideAnimationManager;

    // flags
    public boolean animating;

    public void setContentVisible(boolean visible) {
        if (container != null) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // The indicator's read-only flag takes the same value as the visibility; unlike the
        // container, the handler and its indicator view are not null-checked.
        noItemsHandler.indicatorView.setReadOnly(visible);
    }

    public void setButtonEnabled(boolean enabled) {
        if (actionButton != null) {
            actionButton.setEnabled(enabled);
            // A disabled button is drawn at half opacity and an enabled one at full opacity.
            DisplayUtils.setViewAlpha(actionButton, enabled ? 1 : 0.5f);
        }
    }

    public void animateSlide(boolean left) {
        // The animating flag is cleared first, and a new SlideAnimationManager is built for every
        // slide from the current list, activity and progress bar.
        setAnimating(false);
        int animId = (left ? 2130968586 : 2130968588);
        slideAnimationManager = new SlideAnimationManager(listView, fragmentManager, progressBar);
        slideAnimationManager.startAnimation(animId, true);
    }

    /**
     * Writes go through this synchronized setter, while the flag itself stays a public field that
     * can be read directly.
     */
    public synchronized void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public NavigationAnimationHelper(AnimationHelperInitializer initializer, TypefaceLoader typefaceLoader) {
        // Initializing Views
        this.noItemsIndicatorView = (NoItemsIndicatorView) initializer.getContentContainer();
        this.actionButton = initializer.getActionButton();
        this.container = initializer.getToolbarContainer();
        this.progressBar = initializer.getProgressBar();
        this.listView = initializer.getListView();
        this.fragmentManager = initializer.getHostActivity();
        this.noItemsHandler = new NoItemsIndicatorsHandler(noItemsIndicatorView, typefaceLoader);
    }
}

/*
 * Keeps a multi-selection over list elements and drives the support action mode that shows it.
 * List views attached through attachToListView route clicks into a shared MultiselectModel. A long
 * press enters the mode and toggles the element; a plain click toggles only while the mode is
 * active and otherwise goes to the subclass's selectElement. The model and the registered
 * ListElementsModels call back into this object, which refreshes the title and the select-all and
 * deselect-all buttons, or clears the selection when the lists change. Entering and leaving the
 * mode also locks or unlocks a navigation drawer and posts events on the bus.
 */
package com.meldalio.dlsi.android.helpers;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldalio.BaseApplication;
import com.meldalio.beans.BaseElement;
import com.meldalio.beans.BaseStructureBean;
import com.meldalio.dlsi.android.bus.EventBus;
import com.meldalio.dlsi.android.bus.MultiselectEvents.DoEnterMultiselectEvent;
import com.meldalio.dlsi.android.bus.MultiselectEvents.DoExitMultiselectEvent;
import com.meldalio.dlsi.android.bus.MultiselectEvents.OnEnterMultiselectEvent;
import com.meldalio.dlsi.android.bus.MultiselectEvents.OnExitMultiselectEvent;
import com.meldalio.dlsi.android.models.BaseFileModel;
import com.meldalio.dlsi.android.models.ListElementsModel;
import com.meldalio.dlsi.android.models.ListElementsModel$ListElementChangedListener;
import com.meldalio.dlsi.android.models.MultiselectModel;
import com.meldalio.dlsi.android.models.MultiselectModel$SelectedElementsChangedListener;
import com.meldalio.dlsi.android.view.NavigationDrawerView;
import com.meldalio.dlsi.android.view.NavigationDrawerView$NavigationDrawerActivity;
import com.meldalio.multiselect.ActionModeCustomView;
import com.meldalio.multiselect.ActionModeSelectionListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

public abstract class MultiselectHelper 
implements ListElementsModel$ListElementChangedListener, MultiselectModel$SelectedElementsChangedListener
{

	/**
	 * Shared selection state; its active flag is what every click and event handler checks to
	 * choose between selecting and normal behaviour.
	 */
	public MultiselectModel multiselectModel;
		
	private AppCompatActivity activity;
	private List<ListElementsModel> elementModels;
	/**
	 * Non-null only between enterMultiselectMode and exitMultiselectMode; updateTitle and
	 * invalidateActionMode do nothing while it is null.
	 */
	private ActionMode actionMode = null;
	@Inject protected EventBus eventBus;	
	/**
	 * Set only when the activity implements the drawer interface; when it is null, drawer locking
	 * is skipped.
	 */
	private NavigationDrawerView$NavigationDrawerActivity drawerActivity;
	/**
	 * Created by showCustomView on each entry into the mode and read by updateActionModeButtons,
	 * which does nothing before the first entry.
	 */
	private ActionModeCustomView actionModeView;
	
	public MultiselectHelper(AppCompatActivity activity) {
		// Injection has to run first, because eventBus is only filled by the graph and the
		// register call at the end of the constructor would otherwise fail on null.
		BaseApplication.getGraph().inject(this); // inject Members
		this.multiselectModel = new MultiselectModel();
		this.multiselectModel.addSelectionListener(this);
		this.activity = activity;
		if (activity instanceof NavigationDrawerView$NavigationDrawerActivity) {
			this.drawerActivity = (NavigationDrawerView$NavigationDrawerActivity) activity;
		}
		this.elementModels = new ArrayList<>();
		eventBus.register(this);
	}

    /**
     * Subscribes to the model's change notifications and keeps the model, so countAllElements can
     * include its elements and unregister can remove the listener again.
     */
    public final void addElementModel(ListElementsModel model) {
		model.addElementListener(this);
		elementModels.add(model);
	}
	
	public final void attachToListView(final AbsListView listView) {
		//////////////////
		/*          ItemClick logic          */
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
				// Items must be BaseElement instances and row views must implement Checkable, or
				// these casts throw.
				BaseElement itemAtPosition = (BaseElement) listView.getItemAtPosition(position);
                // After the click is handled, the row's checked state is read back from the model
                // rather than flipped, so it matches whether the element is selected now.
                handleElementClick(itemAtPosition);
				((Checkable) clickedView).setChecked(multiselectModel.isSelected(itemAtPosition.getId()));
			}
		});

		//////////////////
		/*          LongClick logic          */
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View clickedView, int position, long id) {
				BaseElement itemAtPosition = (BaseElement) listView.getItemAtPosition(position);
			    // The first long press opens the mode and then toggles the pressed element, so it
			    // becomes the first selection when nothing was selected before; returning true
			    // consumes the event so no ordinary click follows.
			    if (!multiselectModel.active) {
                    enterMultiselectMode();
                }
				toggleElement(itemAtPosition);
				((Checkable) clickedView).setChecked(multiselectModel.isSelected(itemAtPosition.getId()));
				return true;
			}
		});
	}

    /**
     * Both click paths go through this method, so an override changes what every toggle does.
     */
    protected void toggleElement(BaseElement element) {
        multiselectModel.toggleSelection(element.getId());
    }

	/**
	 * Undoes the registrations made by the constructor and addElementModel, so no list, selection
	 * or bus callbacks reach this helper afterwards.
	 */
	public final void unregister() {
		for (ListElementsModel model : elementModels) {
			model.removeElementListener(this);
		}
		if (multiselectModel != null) {
			multiselectModel.removeSelectionListener(this);
		}
		eventBus.unregister(this);
	}

	public final List<BaseStructureBean> getSelectedStructures(BaseFileModel model) {
		// The selected id set is copied into a new list because findByIds takes a List.
		return model.findByIds(new ArrayList<>(multiselectModel.getSelectedIds()));
	}
	
	public final void enterMultiselectMode() {
		// Lock the navigation drawer closed
    	if (drawerActivity != null) {
    		NavigationDrawerView navigationDrawer = drawerActivity.getNavigationDrawer();
    		navigationDrawer.drawerLayout.setDrawerLockMode(1, navigationDrawer.drawerWidget);
    	}        
        // Show action mode
        actionMode = activity.startSupportActionMode(createCallback());
        // showCustomView stores the new view in actionModeView, which updateTitle later reads back
        // through actionMode.getCustomView.
        ActionModeCustomView view = showCustomView(activity, actionMode);
        view.setActionListener(createCallback());
        updateTitle();
		// The title text is only written while active is true, so the updateTitle after this line
		// is the one that sets the count; the buttons are refreshed next to match the current
		// selection.
		multiselectModel.active = true;
		updateTitle();
		updateActionModeButtons();
		eventBus.post(new OnEnterMultiselectEvent());
	}

	public final void exitMultiselectMode() {
		// The selection is cleared even when the mode is not active, so this always leaves nothing
		// selected.
		multiselectModel.clearSelection();
		if (multiselectModel.active) {
			multiselectModel.active = false;
			// active is already false and actionMode is nulled before finish, so if finishing the
			// mode leads back into this method, the second call only clears the selection and
			// neither finishes nor posts again.
			if (actionMode != null) {
				ActionMode oldMode = actionMode;
				actionMode = null;
				oldMode.finish();				
			}
	        // Unlock the navigation drawer
	    	if (drawerActivity != null) {
	    		NavigationDrawerView navigationDrawer = drawerActivity.getNavigationDrawer();
	    		// Releases the drawer lock set in enterMultiselectMode.
	    		navigationDrawer.drawerLayout.setDrawerLockMode(0, navigationDrawer.drawerWidget);
	    	}
			eventBus.post(new OnExitMultiselectEvent());
		}
	}

    /**
     * Applies the same rule as a row click in an attached list view, for elements clicked
     * elsewhere.
     */
    public final void handleElementClick(BaseElement element) {
        if (multiselectModel.active) {
            toggleElement(element);
        } else {
            selectElement(element);
        }
    }

    /**
     * Called for a click while the mode is inactive; subclasses decide what opening an element
     * means.
     */
    protected abstract void selectElement(BaseElement element);

    /////////////////////////////////////////////////////////
    // ElementsListener
    
    @Override
    public final void onElementsChanged() {
    	// Any change to a registered list discards the current selection, since selected ids may
    	// no longer match the listed elements.
    	this.multiselectModel.clearSelection();
    }
    
    /////////////////////////////////////////////////////////
    // SelectionListener
    
    @Override
    public final void onSelectionChanged() {
        updateTitle();
        updateActionModeButtons();
    }

    // helper methods

    private void updateTitle() {
        // invalidate runs on every change so the callback can rebuild its menu; the title is then
        // the template formatted with the selected count in the default locale, for example 3
        // selected ids give the template filled with 3.
        if (actionMode != null) {
        	actionMode.invalidate();
        	if (multiselectModel.active) {
            	String templateString = activity.getResources().getString(2131099740);
        		// Assumes the custom view is the ActionModeCustomView installed by showCustomView.
        		ActionModeCustomView view = (ActionModeCustomView) actionMode.getCustomView();
	    		int selectedCountInt = multiselectModel.getSelectedIds().size();
	    		view.setTitle(String.format(Locale.getDefault(), templateString, selectedCountInt));    	
        	}
        }
    }
    
    /**
     * Refreshes the action mode menu without touching the title or buttons.
     */
    public final void invalidateActionMode() {
        if (actionMode != null) {
        	actionMode.invalidate();
        }
    }

    public final boolean isSelected(String id) {
        return multiselectModel.isSelected(id);
    }

    protected int countAllElements() {
        // Ids are merged in a set, so an element listed by two models counts once: models with ids
        // {a, b} and {b, c} give 3.
        Set<String> allIds = new HashSet<>();
        for (ListElementsModel model : elementModels) {
            allIds.addAll(model.getElements());
        }
        return allIds.size();
    }

    protected int getSelectedCount() {
        return multiselectModel.getSelectedIds().size();
    }
    
    public final void updateActionModeButtons() {
	    if (actionModeView != null) {
		    int selected = getSelectedCount();
		    // With 5 elements, 0 selected enables only select all, 5 selected enables only
		    // deselect all, and 2 selected enables both; with empty lists, 0 selected also equals
		    // the total, but this first branch wins.
		    if (selected == 0) {
			    actionModeView.setSelectAllEnabled(true);
			    actionModeView.setDeselectAllEnabled(false);
		    } else if (selected == countAllElements()) {
			    actionModeView.setSelectAllEnabled(false);
			    actionModeView.setDeselectAllEnabled(true);
		    } else {
			    actionModeView.setSelectAllEnabled(true);
			    actionModeView.setDeselectAllEnabled(true);
		    }
	    }
    }
    
    ////////////////////////////////////////////////
    ///////////   EVENT-Handling   /////////////
    
	protected void onEvent(DoExitMultiselectEvent event) {
		// Bus requests are ignored when the mode is already in the requested state, so a duplicate
		// exit request does nothing.
		if (multiselectModel.active) {
			exitMultiselectMode();
		}
	}
	
	/**
	 * Likewise, an enter request while already active does not start a second action mode.
	 */
	protected void onEvent(DoEnterMultiselectEvent event) {
		if (!multiselectModel.active) {
			enterMultiselectMode();
		}
	}

	/**
	 * Used when entering the mode, both as the action mode callback and as the custom view's
	 * action listener.
	 */
	protected abstract MultiselectModeCallback createCallback();

	/**
	 * Callback for the multiselect action mode.
     */
	public interface MultiselectModeCallback extends ActionMode.Callback,
            ActionModeSelectionListener {
	}

	// Hides the label of the system close button and installs the custom action mode view
	private ActionModeCustomView showCustomView(Activity activity, ActionMode actionMode) {

		// The close button container is looked up by name in the platform's own id space; where it
		// is missing, the label is simply not hidden.
		LinearLayout closeButtonContainer = (LinearLayout) activity.findViewById(
				Resources.getSystem().getIdentifier("action_mode_close_button", "id", "android"));

		if (closeButtonContainer != null) {
			// Assumes the label is the container's second child; if there is no such child it
			// stays visible.
			TextView closeButton = (TextView) closeButtonContainer.getChildAt(1);
			if (closeButton != null) closeButton.setVisibility(View.GONE);
		}

		actionModeView = new ActionModeCustomView(activity);
		actionMode.setCustomView(actionModeView);

		return actionModeView;
	}
}

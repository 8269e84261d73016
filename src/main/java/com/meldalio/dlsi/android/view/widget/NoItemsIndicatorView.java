/*
 * A frame layout that shows one of several empty-state views over a folder listing, or hides
 * itself when items exist. init inflates the layout, binds the children through ButterKnife,
 * collects the four switchable views and reads the icon type and font style from XML attributes.
 * showContent hides all four, picks one child from the content type, context and icon type, and
 * shows it together with the frame. setReadOnly updates the context, the empty-folder text and the
 * shown child, and a touch listener consumes touches while the context is read only.
 */
package com.meldalio.dlsi.android.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meldalio.android.zentralspeicher.R;
import com.meldalio.fonts.CustomFont;
import com.meldalio.textviews.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

public class NoItemsIndicatorView extends FrameLayout {
	@InjectView(R.id.emptyTextView)	TextView mBlankTextView;
    @InjectView(R.id.noItemsProtectedContainer) ViewGroup mProtectedFolderContainer;
	@InjectView(R.id.noItemsProtectedTextView) public CustomFontTextView mProtectedFolder;
	@InjectView(R.id.noItemsEmptyTextView) public CustomFontTextView mEmptyFolder;
	@InjectView(R.id.noItemsRequestRightsButton) public Button mRequestRightsButton;
	@InjectView(R.id.noItemsEmptyFolderContainer) ViewGroup mEmptyFolderWithPromotionContainer;
	@InjectView(R.id.noItemsEmptyTextViewPromotionText) public CustomFontTextView mEmptyFolderWithPromotionText;

	/**
	 * Holds the four views that showContent switches between. Other bound views, such as the
	 * request rights button, keep their own visibility.
	 */
	private List<View> containers = new ArrayList<>();
	public int fontStyle;

	private NoItemsIndicatorView$ContentTypeEnum noItemsIndicator;
	public NoItemsIndicatorView$IconTypeEnum iconType;
	/**
	 * Read by showContent, getIsProtected and the touch listener. It is null until showContent or
	 * setReadOnly sets it.
	 */
	public NoItemsIndicatorView$NoItemsContextEnum itemsContext;

	private View.OnClickListener requestRolesClickListener;

	public NoItemsIndicatorView(Context context) {
		super(context);
		// default style attribute
		init(context, null, 2130771972);
	}

	public NoItemsIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 2130771972);
	}

	public NoItemsIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs);
		init(context, attrs, defStyleAttr);
	}

	/**
	 * The layout is inflated before ButterKnife.inject because binding needs the children.
	 * containers is filled only after the fields are bound.
	 */
	private void init(Context context, AttributeSet attrs, int defStyleAttr) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(2130903108, this, true);
		ButterKnife.inject(this);

		containers.add(mEmptyFolderWithPromotionContainer);
		containers.add(mProtectedFolderContainer);
		containers.add(mEmptyFolder);
		containers.add(mBlankTextView);

        setOnTouchListener(new ReadOnlyTouchListener(this));

		// Attributes are skipped in the layout editor and when the view is built from code. In
		// those cases iconType stays null and fontStyle stays 0.
		if (attrs != null && !isInEditMode()) {
			context.getTheme();
			if (attrs != null && context != null) {
	        	TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NoItemsIndicator, defStyleAttr, 0);
	    		// attribute 0 holds the icon type
	    		int ordinal = a.getInt(0, 0);
	    		iconType = NoItemsIndicatorView$IconTypeEnum.FOLDER;

				// An unknown ordinal keeps FOLDER from the line above; for example, a value of 5
				// still gives FOLDER.
				switch (ordinal) {
					case 0:
						iconType = NoItemsIndicatorView$IconTypeEnum.FOLDER;
						break;
					case 1:
						iconType = NoItemsIndicatorView$IconTypeEnum.RECYCLE_BIN;
						break;
	                case 2:
	                    iconType = NoItemsIndicatorView$IconTypeEnum.MOVE;
	                    break;
				}
				a.recycle();
			}

			// The finally block recycles the attribute array even when reading the font style
			// fails.
			TypedArray ca = context.obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
	        try {
	            // attribute 4 holds the font style
	            this.fontStyle = ca.getInteger(4, CustomFont.TELE_GROTESK.code);
	        } finally {
	            ca.recycle();
	        }
		}
	}

	public void setOnRequestRolesClickListener(OnClickListener listener) {
		super.setOnClickListener(listener);
		requestRolesClickListener = listener;
	}

	public void setNoItemIndicator(NoItemsIndicatorView$ContentTypeEnum noItemsIndicator) {
        this.showContent(noItemsIndicator, itemsContext);
	}

    /**
     * Worked example: EMPTY with a FOLDER context and FOLDER icon shows the promotion container,
     * and the same with a RECYCLE_BIN icon shows mEmptyFolder. PROTECTED_FOLDER shows the
     * protected container for any content type. ITEMS outside a protected folder hides the whole
     * view.
     */
    public final void showContent(NoItemsIndicatorView$ContentTypeEnum noItemsIndicator, NoItemsIndicatorView$NoItemsContextEnum itemsContext) {
        this.noItemsIndicator = noItemsIndicator;
        this.itemsContext = itemsContext;

        // Hiding every candidate first leaves at most one of them visible after the call.
        for (View view : containers) {
			if (view != null) {
				view.setVisibility(GONE);
			}
		}

		View visibleSubView = null;
		// The protected context takes precedence over the content type, so even ITEMS shows the
		// protected container.
		if (itemsContext == NoItemsIndicatorView$NoItemsContextEnum.PROTECTED_FOLDER) {
			visibleSubView = mProtectedFolderContainer;
		} else {
			switch (noItemsIndicator) {
				case BLANK: visibleSubView = mBlankTextView; break;
				case ITEMS: visibleSubView = null; break;
                case EMPTY:
                    // A read-only empty folder reuses the protected container, whose text
                    // setReadOnly sets beforehand.
                    if (itemsContext == NoItemsIndicatorView$NoItemsContextEnum.READ_ONLY_FOLDER) {
                        visibleSubView = mProtectedFolderContainer;
                    } else if (iconType != NoItemsIndicatorView$IconTypeEnum.FOLDER) {
                        visibleSubView = mEmptyFolder; break;
                    } else {
                        visibleSubView = mEmptyFolderWithPromotionContainer;
                    }
                    break;
            }
		}

	    // The frame is shown only together with a child, so a null choice leaves nothing visible.
	    if (visibleSubView != null)
	    {
	    	visibleSubView.setVisibility(View.VISIBLE);
	    	setVisibility(View.VISIBLE);
	    } else {
	    	setVisibility(View.GONE);
	    }
    }

	public NoItemsIndicatorView$ContentTypeEnum getNoItemsIndicator() {
		return noItemsIndicator;
	}

	public NoItemsIndicatorView$NoItemsContextEnum getItemsContext() {
		return itemsContext;
	}

    public void setRequestRolesAndRightsListener(OnClickListener listener) {
        mRequestRightsButton.setOnClickListener(listener);
    }

    public void setRequestRolesAndRightsVisible(boolean visible) {
        mRequestRightsButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The text is set before showContent, so the child that becomes visible already carries the
     * matching string. noItemsIndicator keeps its last value.
     */
    public void setReadOnly(boolean isReadOnly) {
        this.itemsContext = isReadOnly ? NoItemsIndicatorView$NoItemsContextEnum.READ_ONLY_FOLDER : NoItemsIndicatorView$NoItemsContextEnum.FOLDER;
        this.setEmptyFolderText(this.getEmptyFolderTextResourceForContent(this.noItemsIndicator, itemsContext, iconType));
        showContent(this.noItemsIndicator, this.itemsContext);
    }

    public boolean getIsProtected() {
        return itemsContext == NoItemsIndicatorView$NoItemsContextEnum.PROTECTED_FOLDER;
    }

    /**
     * Non-positive ids, such as the -1 from the lookup below, leave the current texts untouched,
     * so unmapped contexts keep the previous string.
     */
    private void setEmptyFolderText(int textId) {
		if (textId > 0) {
			mProtectedFolder.setText(textId);
			mEmptyFolder.setText(textId);
            mEmptyFolderWithPromotionText.setText(textId);
		}
	}

    /**
     * Only EMPTY maps to a text. In a FOLDER context the icon picks the id, READ_ONLY_FOLDER has
     * its own id, and PROTECTED_FOLDER and SHARED_FOLDER stay at -1.
     */
    private int getEmptyFolderTextResourceForContent(NoItemsIndicatorView$ContentTypeEnum contentType, NoItemsIndicatorView$NoItemsContextEnum context, NoItemsIndicatorView$IconTypeEnum iconEnum) {

        int textId = -1;

        if (contentType == NoItemsIndicatorView$ContentTypeEnum.EMPTY) {

                switch(context) {
                    case FOLDER:

                        switch(iconEnum) {
                            case FOLDER:
                                textId = 2131099718;
                                break;
                            case RECYCLE_BIN:
                                textId = 2131099720;
                                break;
                            case MOVE:
                                textId = 2131099719;
                                break;
                        }
                        break;
                    case READ_ONLY_FOLDER:
                        textId = 2131099815;
                    case PROTECTED_FOLDER:
                        break;
                }
        } else {
                textId = -1;
        }

        return textId;
    }

	static class ReadOnlyTouchListener implements View.OnTouchListener {
		final NoItemsIndicatorView owner;

		ReadOnlyTouchListener(NoItemsIndicatorView view) {
			super();
			this.owner = view;
		}

		// consumes touch events while a read only folder is shown
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// The context is read at touch time, so a later setReadOnly(false) lets touches
			// through again.
			return (this.owner.itemsContext == NoItemsIndicatorView$NoItemsContextEnum.READ_ONLY_FOLDER);
		}

	}
}

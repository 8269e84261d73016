/*
 * A paged bubble view that shows a list of items one at a time. It inflates bubble_layout into
 * itself. setAllBubbleItems stores the list and shows the item at currentIndex, and a click on the
 * next-page text advances the index and redraws. For each item shown, it reports the item's X/Y to
 * the WidgetPositionListener, moves the pointer image to match the item's alignment, fills the
 * header and body, and writes a position counter. setWidgetPositionListener has to be called
 * before a non-empty list is passed in, because showCurrentItem calls the listener directly and
 * reads items.get(currentIndex).
 */
package com.meldalio.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldalio.dlsi.android.R;
import com.meldalio.utils.WidgetPositionListener;

import java.util.ArrayList;

/**
 * Bubble widget class used for building the widget
 * 
 */
public class CustomBubbleWidget extends RelativeLayout {
	
	private Context context;
	private ImageView pointer;
	private TextView header;
	private TextView body;
	private TextView pageNumber;
	private TextView nextPageText;
	private ImageView closeButton;
	/**
	 * Held at package visibility; null until setAllBubbleItems, and showCurrentItem does nothing
	 * while it is null.
	 */
	ArrayList<CustomBubbleWidgetItem> items;
	/**
	 * Zero-based index into items; set to 0 in init and afterwards only increased by the next-page
	 * listener.
	 */
	int currentIndex;
	private WidgetPositionListener positionListener;

	public CustomBubbleWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomBubbleWidget(Context context) {
		super(context);
		init(context);
	}
	
	/**
	 * Both constructors share this setup. Inflating with this view as root attaches the layout's
	 * children here, which is why the findViewById lookups below can find them.
	 */
	private void init(Context context){
		this.context = context;
		LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		li.inflate(R.layout.bubble_layout, this);
		currentIndex = 0;
		
		header = (TextView) findViewById(R.id.bubble_header);
		body = (TextView) findViewById(R.id.bubble_body);
		pageNumber = (TextView) findViewById(R.id.bubble_page_number);
		nextPageText = (TextView) findViewById(R.id.bubble_next_page_text);	
		closeButton = (ImageView) findViewById(R.id.bubble_close_button);
		pointer = (ImageView) findViewById(R.id.bubble_pointer);
	}
	
	
	/**
	 * Set the close button to click listener
	 * @param listener
	 */
	public void setCloseButtonOnClickListener(OnClickListener listener){
		closeButton.setOnClickListener(listener);
	}
	
	
	public void setWidgetPositionListener(WidgetPositionListener positionListener){
		this.positionListener = positionListener;
	}

	/**
	 * currentIndex is not reset here, so a second list is shown from the old index. Each call also
	 * installs a fresh click listener on the next-page text.
	 */
	public void setAllBubbleItems(ArrayList<CustomBubbleWidgetItem> items){
		this.items = items;
		showCurrentItem();
		
		nextPageText.setOnClickListener(getNextButtonClickListener());
	}
	
	
	public final void showCurrentItem(){
		if(items != null){
			CustomBubbleWidgetItem currentItem = items.get(currentIndex);
			
			//update the position - change the pointer
			positionListener.onPositionChanged(currentItem.positionX, currentItem.positionY);
			setPointerAlignment(currentItem);
			
			header.setText(currentItem.title);
			body.setText(currentItem.text);
			
			// The counter is one-based, so currentIndex 0 with three items reads "1/3".
			String counterTxt = (currentIndex + 1) + "/" + items.size();
			pageNumber.setText(counterTxt);
			// Once the last item is shown, the next-page text is hidden, and nothing in this class
			// makes it visible again.
			if(currentIndex == items.size() - 1)				
				nextPageText.setVisibility(GONE);
		}
	}
	
	/**
	 * Show/hide the pointer positioning it accordingly 
	 * @param item
	 */
	private void setPointerAlignment(CustomBubbleWidgetItem item){
		// The three horizontal rules are cleared first (a rule value of 0 removes it), so moving
		// from LEFT to RIGHT does not leave both parent-alignment rules active.
		RelativeLayout.LayoutParams paramsAnchor = (RelativeLayout.LayoutParams)pointer.getLayoutParams();
		paramsAnchor.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
		paramsAnchor.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
		paramsAnchor.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
		
		switch (item.alignment) {
		case LEFT:
			paramsAnchor.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			break;
			
		case RIGHT:
			paramsAnchor.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			break;
			
		case CENTER:
			paramsAnchor.addRule(RelativeLayout.CENTER_HORIZONTAL);
			break;
			
		// NONE hides the pointer and returns before setLayoutParams, so the cleared rules are not
		// reapplied.
		case NONE:
			pointer.setVisibility(View.GONE);
			return;

		// Any other value returns and leaves the pointer's visibility unchanged.
		default:
			return;
		}
		
		pointer.setLayoutParams(paramsAnchor);
		pointer.setVisibility(View.VISIBLE);
	}
	
	private OnClickListener getNextButtonClickListener(){
		return new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Advances only while a later item exists. With three items, clicks move the index
				// 0→1→2 and then do nothing.
				if(items.size()-1 > currentIndex){
					currentIndex ++;
					showCurrentItem();
				}
			}
		};
	}
}

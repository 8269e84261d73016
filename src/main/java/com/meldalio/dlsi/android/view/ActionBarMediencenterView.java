/*
 * Abstract activity base that installs a custom action bar view and builds a styled popup action
 * menu. onCreate inflates the custom bar and only afterwards injects dependencies, so
 * typefaceLoader is set once super.onCreate returns in subclasses such as CreateNewFolderView.
 * setupMenu inflates a menu resource and hides items whose titles appear in items. It dims and
 * disables items whose ids appear in itemsCanBeDisabled. Every remaining title is rewritten as an
 * inline icon image followed by text in the TELE_GROTESK font, and then the popup is shown. Popup
 * clicks go to onOptionsItemSelected, so the popup and the options menu share one handler.
 */
package com.meldalio.dlsi.android.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.utils.MeasurementUnitConverter;
import com.meldalio.fonts.CustomFont;
import com.meldalio.fonts.CustomTypefaceSpan;
import com.meldalio.fonts.TypefaceLoader;
import com.meldalio.textviews.CustomFontTextView;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

public abstract class ActionBarMediencenterView extends MediencenterWrapperActivity implements PopupMenu.OnMenuItemClickListener {
    protected PopupMenu actionMenu;
    protected boolean menuInflated;
    @Inject
    protected TypefaceLoader typefaceLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getSupportActionBar().setTitle("");
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);

        View customActionBarView = LayoutInflater.from(this)
                .inflate(2130903071, null);
        this.getSupportActionBar().setCustomView(customActionBarView);
        // Injection runs after the bar is installed; typefaceLoader is null until this line, so
        // setTitleText cannot be used earlier.
        BaseApplication.getGraph().inject(this);
    }

    /**
     * Subclasses override this and call super first to hide the home and up affordances before
     * adding their own bar content.
     */
    protected void setupActionBar() {
        this.getSupportActionBar().setDisplayShowHomeEnabled(false);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        this.getSupportActionBar();
    }

    /**
     * items may be null, meaning nothing is hidden. itemsCanBeDisabled is iterated for every
     * visible item, so it must be non-null whenever any item stays visible.
     */
    public final void setupMenu(int buttonIdentifier,
            ArrayList<CharSequence> items, ArrayList<Integer> itemsCanBeDisabled) {
        this.actionMenu = new PopupMenu(this,
                this.findViewById(buttonIdentifier));
        this.actionMenu.setOnMenuItemClickListener(this);
        this.actionMenu.getMenuInflater().inflate(2131689473, this.actionMenu.getMenu());

        for (int index = 0; index < this.actionMenu.getMenu().size(); ++index) {
            MenuItem menuItem = this.actionMenu.getMenu().getItem(index);
            CharSequence title = menuItem.getTitle();
            Drawable icon = menuItem.getIcon();
            Integer itemId = Integer.valueOf(menuItem.getItemId());
            // Hidden items are matched by title with equals, not by id.
            boolean isHiddenItem = items != null && items.contains(title);

            if (!isHiddenItem) {
                boolean isDisabledItem = false;
                Iterator<Integer> iter = itemsCanBeDisabled.iterator();

                while (iter.hasNext()) {
                    Integer id = iter.next();
                    if (itemId.equals(id)) {
                        isDisabledItem = true;
                        break;
                    }
                }

                SpannableString titleText = new SpannableString(title);
                // The single placeholder character is covered by the ImageSpan set below over
                // range 0 to 1, so only the icon is drawn in its place.
                SpannableString iconTitle = new SpannableString("X");
                // Each visible item's icon must be a BitmapDrawable, or the cast throws
                // ClassCastException.
                Bitmap sourceBitmap = ((BitmapDrawable) icon).getBitmap();
                // With a factor of 1.0 this makes a same-size copy of the icon.
                Bitmap itemBitmap = Bitmap.createScaledBitmap(
                        sourceBitmap,
                        (int) (sourceBitmap.getWidth() * 1.0F),
                        (int) (sourceBitmap.getHeight() * 1.0F), true);

                if (isDisabledItem) {
                    // disabled items show their icon at half opacity
                    Bitmap scaledBitmap = itemBitmap;

                    itemBitmap = Bitmap.createBitmap(scaledBitmap.getWidth(),
                                    scaledBitmap.getHeight(),
                                    Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(itemBitmap);
                    Paint paint = new Paint();
                    ColorMatrix colorMatrix = new ColorMatrix();
                    // Keeps RGB and halves alpha, so an opaque pixel with alpha 255 is drawn at
                    // about 127.
                    colorMatrix.setScale(1.0F, 1.0F, 1.0F, 0.5F);
                    paint.setColorFilter(new ColorMatrixColorFilter(
                            colorMatrix));
                    canvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, paint);

                }

                // Vertical alignment 0 is ImageSpan.ALIGN_BOTTOM, which lines the icon up with the
                // bottom of the text line.
                iconTitle.setSpan(new ImageSpan(this, itemBitmap, 0),
                                0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Disabled items take a different color resource, so their text is tinted along
                // with the dimmed icon.
                int colorResourceId = isDisabledItem ? 2131558462 : 2131558463;
                // The 18 dp text size is converted to pixels for the current screen density before
                // the span is built.
                int size = MeasurementUnitConverter.dpToPx(18, this);
                CustomTypefaceSpan span = new CustomTypefaceSpan(this,
                        CustomFont.TELE_GROTESK.fontFamily,
                        CustomFont.TELE_GROTESK.code, getResources()
                                .getColor(colorResourceId), size);
                titleText.setSpan(span, 0, titleText.length(), 0);
                MenuItem styledItem = this.actionMenu.getMenu().getItem(index);
                // The final title is the icon span, three spaces, then the styled text.
                styledItem.setTitle(TextUtils.concat(iconTitle, "   ", titleText));
                styledItem.setEnabled(!isDisabledItem);
            } else {
                // Hidden items are made invisible and also disabled, so they cannot be triggered.
                MenuItem hiddenItem = this.actionMenu.getMenu().getItem(index);
                hiddenItem.setVisible(false);
                hiddenItem.setEnabled(false);
            }

        }

        this.actionMenu.show();
        // Set only after show, so the flag marks a menu that has been built and displayed.
        this.menuInflated = true;
    }

    public void setTitleText(String s) {
        CustomFontTextView title = (CustomFontTextView) this.getSupportActionBar().getCustomView()
                .findViewById(2131624021);
        title.setText(s);
        // The typeface is applied after the text is set; this needs injection from onCreate to
        // have run.
        this.typefaceLoader.applyTypeface(title, CustomFont.TELE_GROTESK.code);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return this.onOptionsItemSelected(menuItem);
    }

    /**
     * Does nothing until setupMenu has created actionMenu.
     */
    protected final void a(PopupMenu.OnDismissListener menuListener) {
        if (this.actionMenu != null) {
            this.actionMenu.setOnDismissListener(menuListener);
        }

    }

}

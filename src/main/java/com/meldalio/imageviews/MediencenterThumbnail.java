/*
 * Shows an image inside a level-list background. The thumbnail type picks the level, and when that
 * level's drawable is a layer drawable, any image given through the standard setters replaces its
 * image_source layer. Image types are refined to landscape or portrait from width, height and
 * rotation, taken from the orientation properties or from the drawable itself. When XML gives
 * alternate sizes, folder-like types switch the view to them. Video thumbnails draw their length
 * text at the bottom-right of the image layer.
 */
package com.meldalio.imageviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldalio.teamdisk.ui.R$id;
import com.meldalio.teamdisk.ui.R$styleable;
import com.meldalio.ui.Utils;

import java.util.Arrays;
import java.util.Properties;

public class MediencenterThumbnail extends ImageView {
	private static final String TAG = MediencenterThumbnail.class.getSimpleName();

	/**
	 * Comes from the background at construction. It is null without a background, and any other
	 * background type makes the cast in initialize throw.
	 */
	private LevelListDrawable levelListDrawable;
	private MediencenterThumbnail$ThumbnailType thumbnailType = MediencenterThumbnail$ThumbnailType.IMAGE;
	private int layoutWidth;
	private int layoutHeight;
	private int altWidth;
	private int altHeight;
	/**
	 * The optional keys width, height and orientation_degrees must hold Integer values; they take
	 * priority over the drawable's own measures.
	 */
	private Properties orientationProperties = new Properties();
	private Paint paint = new Paint();
	private LayerDrawable layerDrawable;
	private String videoLength = "";
	/**
	 * Becomes true on every image set, including null; onDraw draws the video length only after
	 * that.
	 */
	public boolean layerSet = false;

	public MediencenterThumbnail(Context context) {
		super(context);
		initialize();
	}

	public MediencenterThumbnail(Context context, AttributeSet attrs) {
		super(context, attrs);
		readLayoutAttributes(context, attrs);
		initialize();
	}

	public MediencenterThumbnail(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readLayoutAttributes(context, attrs);
		initialize();
	}

	private void readLayoutAttributes(Context context, AttributeSet attrs) {
		int[] androidAttrs = new int[] {
				android.R.attr.layout_width, android.R.attr.layout_height, android.R.attr.background };
		// obtainStyledAttributes needs the ids in ascending order, and sorting changes their
		// positions, so each index is looked up rather than fixed.
		Arrays.sort(androidAttrs);

		TypedArray attributes = context.obtainStyledAttributes(attrs, androidAttrs);
		try {
			// Keeps raw values such as WRAP_CONTENT or MATCH_PARENT, defaulting to WRAP_CONTENT;
			// setThumbnailType restores them for non-folder types.
			layoutWidth = attributes
					.getLayoutDimension(Utils.indexOf(androidAttrs, android.R.attr.layout_width),
							LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutHeight = attributes.getLayoutDimension(Utils.indexOf(androidAttrs, android.R.attr.layout_height),
					LinearLayout.LayoutParams.WRAP_CONTENT);
		} finally {
			attributes.recycle();
		}

		attributes = context.getTheme().obtainStyledAttributes(attrs, R$styleable.MediencenterThumbnail, 0, 0);
		try {
			// Zero when unset, which turns off the size switching in setThumbnailType.
			altWidth = (int) attributes.getDimension(R$styleable.MediencenterThumbnail_alt_width, 0);
			altHeight = (int) attributes.getDimension(R$styleable.MediencenterThumbnail_alt_height, 0);
		} finally {
			attributes.recycle();
		}
	}

	private void initialize() {
		levelListDrawable = (LevelListDrawable) getBackground();
		if (levelListDrawable != null) {
			levelListDrawable.setLevel(thumbnailType.level);
			updateLayerDrawable();
		}
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		// applyDimension scales 10 dp by the display density; for example, density 2 gives 20 px.
		paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				getResources().getDisplayMetrics()));
		paint.setStyle(Paint.Style.STROKE);
		paint.setShadowLayer(0.02f, -1, 1, Color.BLACK);
	}

	/**
	 * When the current level is not a layer drawable, the previous layer drawable is kept.
	 */
	private void updateLayerDrawable() {
		if (levelListDrawable.getCurrent() instanceof LayerDrawable) {
			layerDrawable = (LayerDrawable) levelListDrawable.getCurrent();
		}
	}

	/**
	 * Orientation is applied first so that the level set next matches the refined type. A null
	 * drawable only changes the level and leaves the current layer image in place.
	 */
	public void setDrawableByLayer(Drawable drawable) {
		applyOrientation(drawable);
		layerSet = true;
		if (levelListDrawable != null) {
			levelListDrawable.setLevel(thumbnailType.level);
			updateLayerDrawable();

			if (layerDrawable != null && drawable != null) {
				setLayerDrawable(drawable);
			}

		} else {
			setBackgroundDrawable(levelListDrawable);
		}
	}

	private void setLayerDrawable(Drawable drawable) {
		// The new drawable takes the bounds of the layer it replaces, so it draws in the same
		// area.
		drawable.setBounds(layerDrawable.findDrawableByLayerId(R$id.image_source).getBounds());
		layerDrawable.setDrawableByLayerId(R$id.image_source, drawable);
		layerDrawable.invalidateSelf();
	}

	public void setVideoLenght(String videoLength) {
		this.videoLength = videoLength;
	}

	/**
	 * Null is ignored, so the getters below can always read the map.
	 */
	public void setOrientationProperties(Properties properties) {
		if (properties != null) {
			this.orientationProperties = properties;
		}
	}

	public Properties getOrientationProperties() {
		return orientationProperties;
	}

	/**
	 * Applies only to image types with a non-null drawable, and nine-patch images always count as
	 * landscape. Returns whether the result is portrait.
	 */
	private boolean applyOrientation(Drawable drawable) {
		boolean isPortrait = false;
		if (drawable == null || !(thumbnailType == MediencenterThumbnail$ThumbnailType.IMAGE
				|| thumbnailType == MediencenterThumbnail$ThumbnailType.IMAGE_LANSCAPE
				|| thumbnailType == MediencenterThumbnail$ThumbnailType.IMAGE_PORTRAIT)) {
			return isPortrait;
		}

		if (drawable instanceof NinePatchDrawable) {
			thumbnailType = MediencenterThumbnail$ThumbnailType.IMAGE_LANSCAPE;
			return isPortrait;
		}

		StringBuilder sb = new StringBuilder();
		sb.append("MEDIA_WIDTH::").append(getMediaWidth(drawable)).append(" HEIGHT::").append(getMediaHeight(drawable))
		.append(" DEGREES::").append(getOrientationDegrees());

		// A stored size wins; otherwise the intrinsic size is used, which is -1 for drawables that
		// have none.
		int width = getMediaWidth(drawable);
		int height = getMediaHeight(drawable);

		boolean isImagePortrait = false;
		// Square or unknown sizes count as landscape.
		if (width > 0 && height > 0 && width != height) {
			isImagePortrait = width < height;
		}

		boolean isMediaDataPortrait = false;
		// Only rotations of 90 and 270 mark the media data as portrait.
		switch (getOrientationDegrees()) {
		case 90:
		case 270:
			isMediaDataPortrait = true;
			break;
		default:
			break;
		}

		// Without a rotation in the media data the orientation follows the
		// image's own proportions
		if (isMediaDataPortrait == isImagePortrait || getOrientationDegrees() == 0) {
			isMediaDataPortrait = isImagePortrait;
		}

		// Example: 4000x3000 with 90 degrees gives an image that is landscape and data that is
		// portrait. They differ and the rotation is not 0, so the result is portrait. With 0
		// degrees it stays landscape.
		if (isMediaDataPortrait) {
			thumbnailType = MediencenterThumbnail$ThumbnailType.IMAGE_PORTRAIT;

		} else {
			thumbnailType = MediencenterThumbnail$ThumbnailType.IMAGE_LANSCAPE;
		}
		isPortrait = isMediaDataPortrait;

		return isPortrait;
	}

	private int getMediaWidth(Drawable drawable) {
		return orientationProperties.get("width") != null ? (Integer) orientationProperties.get("width") : drawable
				.getIntrinsicWidth();
	}

	private int getMediaHeight(Drawable drawable) {
		return orientationProperties.get("height") != null ? (Integer) orientationProperties.get("height") : drawable
				.getIntrinsicHeight();
	}

	private int getOrientationDegrees() {
		return orientationProperties.get("orientation_degrees") != null ? (Integer) orientationProperties
				.get("orientation_degrees") : 0;
	}

	/**
	 * The superclass is not called, so the image lives only in the background layer and
	 * ImageView's own drawable is untouched.
	 */
	@Override
	public void setImageDrawable(Drawable drawable) {

		setDrawableByLayer(drawable);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		setDrawableByLayer(new BitmapDrawable(getResources(), bm));
	}

	@Override
	public void setImageResource(int resId) {
		setDrawableByLayer(getResources().getDrawable(resId));
	}

	/**
	 * A plain IMAGE request keeps an already refined landscape or portrait type; for example,
	 * current IMAGE_PORTRAIT plus request IMAGE changes nothing unless re-running the orientation
	 * picks landscape.
	 */
	public final void setThumbnailType(MediencenterThumbnail$ThumbnailType type) {
		if (type == MediencenterThumbnail$ThumbnailType.IMAGE
				&& (thumbnailType == MediencenterThumbnail$ThumbnailType.IMAGE_LANSCAPE
						|| thumbnailType == MediencenterThumbnail$ThumbnailType.IMAGE_PORTRAIT)) {
			type = thumbnailType;
			applyOrientation(getDrawable());
		}

		// The view must already have layout params. Size switching happens only when both
		// alternates are positive, and new LinearLayout params replace any others.
		// setDrawableByLayer(null) then moves the background to the new level without replacing
		// the image.
		if (thumbnailType != type) {
			thumbnailType = type;
			if (altHeight > 0 && altWidth > 0) {
				if (thumbnailType == MediencenterThumbnail$ThumbnailType.FOLDER
						|| thumbnailType == MediencenterThumbnail$ThumbnailType.PROTECTED_CLOSED
						|| thumbnailType == MediencenterThumbnail$ThumbnailType.FOLDER_SHARED
						|| thumbnailType == MediencenterThumbnail$ThumbnailType.PROTECTED_OPEN
						|| thumbnailType == MediencenterThumbnail$ThumbnailType.CREATE_FOLDER
						|| thumbnailType == MediencenterThumbnail$ThumbnailType.NONE) {
					if (getLayoutParams().width != altWidth || getLayoutParams().height != altHeight) {
						setLayoutParams(new LinearLayout.LayoutParams(altWidth, altHeight));
					}
				} else {
					if (getLayoutParams().width != layoutWidth || getLayoutParams().height != layoutHeight) {
						setLayoutParams(new LinearLayout.LayoutParams(layoutWidth, layoutHeight));
					}
				}
			}
			setDrawableByLayer(null);
		}
	}

	public MediencenterThumbnail$ThumbnailType getThumbnailType() {
		return thumbnailType;
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		// layerDrawable must be non-null here, which holds once a layered level has been shown.
		if (thumbnailType == MediencenterThumbnail$ThumbnailType.VIDEO && layerSet) {
			String text = videoLength;

			Rect bounds = new Rect();
			Rect backgroundBounds = layerDrawable.findDrawableByLayerId(R$id.image_source).getBounds();

			paint.getTextBounds(text, 0, text.length(), bounds);
			// Subtracting the text bounds' right and bottom edges from the layer's corner puts the
			// text's lower-right corner there; since y is the baseline, descenders still end
			// inside the layer.
			int x = backgroundBounds.right - bounds.right;
			int y = backgroundBounds.bottom - bounds.bottom;
			Point point = new Point(x, y);
			canvas.drawText(text, point.x, point.y, paint);
		}
	}
}

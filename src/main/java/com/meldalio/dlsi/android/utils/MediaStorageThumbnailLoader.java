/*
 * Loads a MediaStore micro thumbnail, or album art, for an upload item, finding its MediaStore id
 * when the caller passes 0. It then rotates the bitmap by the stored orientation. AsyncLoader runs
 * loadThumbnail on a background thread and hands the result to applyBitmap on the UI thread. The
 * view's tag carries the id that a load was started for. The constructor must inject the Context
 * before any load runs.
 */
package com.meldalio.dlsi.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.meldalio.BaseApplication;
import com.meldalio.imageviews.MediencenterThumbnail;
import com.meldalio.dlsi.android.R;
import com.meldalio.upload.MediencenterUploadItem;

import java.util.Properties;

import javax.inject.Inject;

public class MediaStorageThumbnailLoader {
    @Inject
    protected Context context;

    /**
     * Static, so every loader instance asks MediaStore for the same thumbnail size.
     */
    private static int thumbnailKind = MediaStore.Images.Thumbnails.MICRO_KIND;

    /**
     * Raised by decodeThumbnail after an OutOfMemoryError and set back to 0 after each decode.
     * BitmapFactory treats 0 like 1, which means full size. All AsyncLoader tasks of one loader
     * instance share this field.
     */
    private int sampleSize = 0;

    public MediaStorageThumbnailLoader() {
        BaseApplication.getGraph().inject(this);
    }

    public final Bitmap loadThumbnail(MediencenterThumbnail thumbnail,
                                      final MediencenterUploadItem uploadItem, Long itemId) {
        itemId.toString();

        // An id of 0 means unknown. The looked-up id is stored in uploadItem.timestamp and set as
        // the view's tag, so onPostExecute and applyBitmap compare against that id.
        if (itemId == 0) {
            itemId = MediencenterMediaStoreUtils.findMediaStoreId(context, uploadItem);
            uploadItem.timestamp = itemId;
            thumbnail.setTag(itemId);
        }

        Bitmap bitmap = decodeThumbnail(thumbnail, itemId);

        if (bitmap != null) {
            // The upload item's properties are tried first. MediaStore is queried by id only if
            // the view is still left without orientation properties.
            thumbnail.setOrientationProperties(uploadItem.properties);
            Properties imageProperties = thumbnail.getOrientationProperties();
            if (imageProperties == null) {
                imageProperties = MediencenterMediaStoreUtils
                        .getImageProperties(thumbnail.getContext(),
                                itemId.toString());
                thumbnail.setOrientationProperties(imageProperties);
            }
            // A missing "orientation_degrees" entry counts as 0, and a present one must be an
            // Integer or the cast throws. For example, 90 turns a 120x90 bitmap into a 90x120
            // copy, while 0 or a negative value leaves it as is.
            final float degrees = imageProperties.get("orientation_degrees") != null ? (Integer) imageProperties
                    .get("orientation_degrees") : 0;
            if (bitmap != null && degrees > 0) {
                final Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        }
        return bitmap;
    }

    private Bitmap decodeThumbnail(MediencenterThumbnail thumbnail, Long itemId) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        if (!OSUtils.isLollipopOrLater()) {
            options.inPurgeable = true;
        }
        options.inSampleSize = sampleSize;
        Bitmap bitmap = null;

        try {
            // MUSIC loads album art and ignores the options. VIDEO and every other type read their
            // MediaStore thumbnail table with the shared kind and options.
            switch (thumbnail.getThumbnailType()) {
                case MUSIC:
                    bitmap = MediencenterMediaStoreUtils.getAlbumArt(thumbnail
                            .getContext(), itemId);
                    break;
                case VIDEO:
                    bitmap = MediaStore.Video.Thumbnails.getThumbnail(thumbnail
                            .getContext().getContentResolver(), itemId,
                            thumbnailKind, options);
                    break;
                default:
                    bitmap = MediaStore.Images.Thumbnails.getThumbnail(thumbnail
                            .getContext().getContentResolver(), itemId,
                            thumbnailKind, options);
                    break;

            }
        } catch (OutOfMemoryError e) {
            // retry with a coarser sample size
            sampleSize += 2;
            // The sample size grows 0, 2, 4 and so on, recursing until a decode ends without that
            // error.
            bitmap = decodeThumbnail(thumbnail, itemId);
        }
        sampleSize = 0;
        if (bitmap != null) {
            if (bitmap != null) {
                itemId.toString();
            }
        }

        return bitmap;
    }

    /**
     * Shows the bitmap only if it is non-null and the tag still equals the id it was loaded for.
     * Otherwise a transparent layer is set and layerSet is cleared, so a failed or stale load
     * leaves the view blank. The tag must be non-null.
     */
    public static void applyBitmap(MediencenterThumbnail thumbnail, Long timesamp, Bitmap bitmap) {
        if (bitmap != null && thumbnail.getTag().equals(timesamp)) {
            thumbnail.setImageBitmap(bitmap);
        } else {
            thumbnail.setDrawableByLayer(thumbnail.getResources().getDrawable(R.color.transparent));
            thumbnail.layerSet = false;
        }
    }

    /**
     * As a non-static inner class, it uses the outer loader's context and sampleSize.
     */
    public class AsyncLoader extends AsyncTask {
        private final MediencenterThumbnail thumbnail;
        private final Long itemId;
        private final MediencenterUploadItem uploadItem;

        @Override
        protected Bitmap doInBackground(Object[] params) {
            return loadThumbnail(thumbnail, uploadItem, itemId);
        }

        @Override
        protected void onPostExecute(Object result) {
            final Bitmap bitmap = (Bitmap) result;
            // When itemId is 0, the id found by loadThumbnail is read back from
            // uploadItem.timestamp, which matches the tag set there.
            applyBitmap(thumbnail, itemId == 0 ? uploadItem.timestamp : itemId, bitmap);
        }

        public AsyncLoader(MediencenterThumbnail thumbnail, Long itemId, MediencenterUploadItem uploadItem) {
            this.thumbnail = thumbnail;
            this.itemId = itemId;
            this.uploadItem = uploadItem;
        }
    }
}

package com.meldalio.dlsi.android.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.meldalio.beans.ContentType;
import com.meldalio.beans.FolderBean;
import com.meldalio.beans.StorageFileBean;
import com.meldalio.imageviews.MediencenterThumbnail$ThumbnailType;
import com.meldalio.upload.MediencenterUploadItem;
import com.meldalio.utils.ConfigurationManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

@SuppressWarnings({"TryFinallyCanBeTryWithResources", "deprecation"})
public class MediencenterMediaStoreUtils {

    private static final String TAG = MediencenterMediaStoreUtils.class.getSimpleName();

    /**
     * Finds and returns the media store id for an uploadItem.
     *
     * @param context      Application context
     * @param uploadItem   which shall be queried
     * @return             Media store id for the uploadItem or 0 if it could not be found
     */
    public static long findMediaStoreId(Context context, MediencenterUploadItem uploadItem){
        long id = 0;
        // The file path is matched against the DATA column.
        String path = uploadItem.filePath;
        if (path != null) {
            // The table is chosen from the thumbnail type FileUtils derives from the item's URI
            // path, so an item is looked up only in the table for that kind.
            Uri contentUri = getContentUriForType(FileUtils.getThumbnailType(uploadItem.uri.getPath()));
            String selection = MediaStore.Images.Media.DATA + "=?";
            String[] selectionArgs = {path};

            // Try the query up to five times
            int nbrOfTries = 0;
            // At most five attempts. Each miss sleeps 300 ms inside queryMediaStoreId, so a file
            // that never turns up blocks the calling thread for about 5 × 300 = 1500 ms.
            do {
                nbrOfTries++;
                id = queryMediaStoreId(context, contentUri, selection, selectionArgs);
            } while (id == 0 && nbrOfTries < 5);
        }
        return id;
    }

    // Makes one query attempt. It returns the first matching row's _ID, or 0 when there is no row,
    // no _ID column, or the wait is interrupted. A miss sleeps 300 ms before returning.
    private static long queryMediaStoreId(Context context, Uri contentUri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        long id = 0;

        try {
            cursor = context.getContentResolver().query(contentUri, null, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {

                // Checking the column names first means a result without _ID yields 0. Otherwise
                // getColumnIndex would return -1 and that would be passed to getLong.
                boolean hasId = false;
                if (cursor != null && cursor.getColumnCount() > 0) {
                    Set<String> columns = new HashSet<>(cursor.getColumnCount());
                    for(int i = 0; i < cursor.getColumnCount(); i++) {
                        columns.add(cursor.getColumnName(i));
                    }

                    hasId = columns.contains(MediaStore.Images.Media._ID);
                }

                if (hasId) {
                    int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    id = cursor.getLong(idIndex);
                }
            }

            // A hit returns at once, and the finally block still closes the cursor.
            if (id != 0) {
                return id;
            }
            // wait before the next attempt
            Thread.sleep(300);
        } catch (CursorIndexOutOfBoundsException | InterruptedException e) {
            // Interruption is only logged. The interrupt flag stays cleared, so the retry loop in
            // findMediaStoreId goes on.
            Log.e(TAG, "Exception while getting id", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return id;
    }

    /**
     * * this function retrives the mime type from the path
     *
     * @param context Application context
     * @param path    for which the mime type shall be calculated
     * @return        mime type for the path
     */
    public static String getMimeType(Context context, String path) {
        // Resolution order is the content resolver for the file URI, then the extension map, then
        // the bare value "video" for .mkv. A null path or an unknown extension gives null.
        String type = null;
        if (path != null) {
            Uri uri = Uri.fromFile(new File(path));

            type = context.getContentResolver().getType(uri);
            if (type == null) {
                // The path is URI-encoded so that '#' or '?' in a file name is not taken as a
                // fragment or query delimiter when the extension is cut out.
                String fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.encode(path.toString()));
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase(context.getResources().getConfiguration().locale));
                if (type == null) {
                    if (fileExtension != null && fileExtension.equalsIgnoreCase("mkv")) {
                        // "video" has no subtype, but it still passes getMediaType's
                        // startsWith("video") test, so .mkv files count as VIDEO.
                        type = "video";
                    }
                }
            }
        }

        return type;
    }

    /**
     * builds a folderbean
     *
     * @param context          Application context
     * @param configurationManager injected configuration manager
     * @param folderid         folder id passed to the created upload items
     * @param path             folder content path
     * @return                 the folderbean
     */
    public static FolderBean buildFolderBean(Context context, String folderid, ConfigurationManager configurationManager, String path) {
        // Where generic file queries are supported, one Files-table query covers every type.
        // Otherwise the three media tables are queried, and a folder scan adds whatever none of
        // them classify.
        List<MediencenterUploadItem> uploadItemList = null;
        if (OSUtils.isGenericFileQuerySupported()) {
            uploadItemList = collectMediaItems(context, MediencenterThumbnail$ThumbnailType.FILE_GENERIC, folderid, configurationManager, path);
        } else {
            uploadItemList = new ArrayList<MediencenterUploadItem>();
            uploadItemList.addAll(collectMusicItems(context, folderid, configurationManager, path));
            uploadItemList.addAll(collectVideoItems(context, folderid, configurationManager, path));
            uploadItemList.addAll(collectImageItems(context, folderid, configurationManager, path));
            uploadItemList.addAll(collectUnindexedFiles(context, folderid, configurationManager, path));

        }
        List itemlist = new ArrayList<>();

        for (MediencenterUploadItem item1 : uploadItemList) {

            // This checks the file on disk. chunkSize carries the modification time, and
            // lastModified carries the length, which is why the dates are built from chunkSize.
            boolean isDir = new File(item1.filePath).isDirectory();
            if (isDir) {
                itemlist.add(new FolderBean(item1.itemName, null, "folder", (Long) item1.lastModified, null, null, null, null, null, new Date(item1.chunkSize), new Date(item1.chunkSize), null, item1.filePath, null, null, false, false, "none"));
            } else {
                itemlist.add(new StorageFileBean(item1.itemName, null, "file", (Long) item1.lastModified, null, null, getMediaType(context, item1.filePath), null, null, new Date((item1.chunkSize)), new Date(item1.chunkSize), null, item1.filePath, null, getMimeType(context, item1.filePath), null, item1));
            }
        }
        File file = new File(path);

        // The child count is itemlist.size(), so an empty folder gives 0.
        return new FolderBean(file.getName(), null, null, null, null, "", null, null, null, null, null, null, path, itemlist, (long) itemlist.size(), false, false, "none");

    }

    /**
     * scans folder for unindexed files
     *
     * @param context          Application context
     * @param configurationManager injected configuration manager
     * @param folderid         folder id passed to the created upload items
     * @param path             which contains the unindexed files
     * @return                 list for unindexed files
     */
    private static ArrayList<MediencenterUploadItem> collectUnindexedFiles(Context context, String folderid, ConfigurationManager configurationManager, String path) {
        ArrayList<MediencenterUploadItem> mediaItems = new ArrayList<>();
        File folder = new File(path);
        // listFiles returns null for a missing path or a non-directory, which leaves the list
        // empty.
        File[] listOfFiles = folder.listFiles();
        if (listOfFiles != null) {
            for (File file : listOfFiles) {
                // Only entries that getMediaType cannot classify are kept. Image, video and audio
                // files come from the media store queries, so each file appears once.
                if (getMediaType(context, file.getPath()) == null) {
                    // build the upload item pojo
                    int chunkSize = MediencenterIOUtils.getChunkSize(configurationManager);
                    Uri uri = Uri.fromFile(file);
                    MediencenterUploadItem uploadItem = new MediencenterUploadItem(uri, file.getName(), MediencenterIOUtils.randomId(), 0, chunkSize, folderid);
                    // Same field use as collectMediaItems, which buildFolderBean relies on:
                    // chunkSize holds the modification time, lastModified the length, and mimeType
                    // the path.
                    uploadItem.chunkSize = file.lastModified();
                    uploadItem.lastModified = file.length();
                    uploadItem.filePath = file.getPath();
                    mediaItems.add(uploadItem);
                }
            }
        }
        return mediaItems;
    }

    /**
     * Calculates the mediatype from the current file path
     *
     * @param context Application context
     * @param path    of which the media type shall be calculated
     * @return        media type for the path
     */
    public static String getMediaType(Context context, String path) {
        // Returns a ContentType name for image, video and audio MIME types. Anything else,
        // including a null path, gives null. getMimeType runs up to four times per call.
        String mediaType = null;
        if (getMimeType(context, path) != null) {
            if (getMimeType(context, path).startsWith("image")) {
                mediaType = ContentType.PHOTO.name();
            } else if (getMimeType(context, path).startsWith("video")) {
                mediaType = ContentType.VIDEO.name();
            } else if (getMimeType(context, path).startsWith("audio")) {
                mediaType = ContentType.MUSIC.name();
            }
        }
        return mediaType;

    }

    /**
     * provides the image items of the media store, limited to the given folder if one is set
     *
     * @param context          Application context
     * @param configurationManager injected configuration manager
     * @param folderid         folder id passed to the created upload items
     * @param path             folder content path
     * @return list
     */
    public static ArrayList<MediencenterUploadItem> collectImageItems(Context context, String folderid, ConfigurationManager configurationManager, String path) {
        return collectMediaItems(context, MediencenterThumbnail$ThumbnailType.IMAGE, folderid, configurationManager, path);
    }

    /**
     * provides the video items of the media store, limited to the given folder if one is set
     *
     * @param context          Application context
     * @param configurationManager injected configuration manager
     * @param folderid         folder id passed to the created upload items
     * @param path             folder content path
     * @return list
     */
    public static ArrayList<MediencenterUploadItem> collectVideoItems(Context context,String folderid, ConfigurationManager configurationManager, String path) {
        return collectMediaItems(context, MediencenterThumbnail$ThumbnailType.VIDEO, folderid, configurationManager, path);
    }

    /**
     * provides the music items of the media store, limited to the given folder if one is set
     *
     * @param context          Application context
     * @param configurationManager injected configuration manager
     * @param folderid         folder id passed to the created upload items
     * @param path             folder content path
     * @return list
     */
    public static ArrayList<MediencenterUploadItem> collectMusicItems(Context context, String folderid, ConfigurationManager configurationManager, String path) {
        return collectMediaItems(context, MediencenterThumbnail$ThumbnailType.MUSIC, folderid, configurationManager, path);
    }

    /**
     * queries mediastore table for entries with the id
     *
     * @param context Application context
     * @param id of the entry to be searched
     * @return        cursor for the query
     */
    private static Cursor queryMediaStoreById(Context context, String id) {
        // Always queries the Images table, so only image ids match.
        final Uri mediastoreTable = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final String selection = MediaStore.Images.Media._ID + "=?";
        final String[] selectionArgs = {id};

        return context.getContentResolver().query(mediastoreTable, null, selection, selectionArgs, null);
    }

    /**
     * reads width, height and EXIF orientation of the image file referenced by the cursor
     *
     * @param cursor to query the media store
     * @return width, height and EXIF orientation
     */
    private static int[] readImageDimensions(Cursor cursor) {

        String imagePath = null;

        try {
            imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        } catch (Exception ignore) {
            // path not set
        }

        int width = 0, height = 0, orientation = 0;

        // Absent width and height tags read as 0. An absent orientation reads as
        // ORIENTATION_UNDEFINED, which is 0. An IOException leaves width and height as already
        // read and orientation 0.
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
            height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            orientation = 0;
        }

        // Result layout is {width, height, EXIF orientation}. Callers treat index 2 == 0 as having
        // no EXIF orientation.
        return new int[]{width, height, orientation};

    }

    /**
     * reads only orientation from media store
     *
     * @param cursor of the media store
     * @return orientation, or -1 if it is not set
     */
    private static int readOrientation(Cursor cursor) {
        // read orientation
        int orientation = -1;
        // Any failure, such as a missing ORIENTATION column, leaves -1. Callers pass this on as
        // the degree value.
        try {
            orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION));
        } catch (Exception ignore) {
            // orientation not set
        }

        return orientation;
    }

    /**
     * provides the orientation and size properties for an media store id
     *
     * @param context Application context
     * @param mmid    for which the properties shall be provided
     * @return        properties for the mmid
     */
    public static Properties getImageProperties(Context context, String mmid) {

        // Values are put as Integer objects. getProperty returns only String values, so it yields
        // null for them; read them with get.
        Properties props = new Properties();
        Cursor cursor;
        int width = 0;
        int height = 0;
        int orientationExif = 0;
        int orientationMediaStore = -1;

        // read width, height, orientationExif
        cursor = queryMediaStoreById(context, mmid);
        // These defaults stay when no row matches the id.
        int[] imageSizeArray = new int[]{width, height, orientationExif};
        if (cursor.moveToFirst()) {
            imageSizeArray = readImageDimensions(cursor);
            cursor.close();
            cursor = null;
        }

        // read orientationMediaStore
        cursor = queryMediaStoreById(context, mmid);
        if (cursor.moveToFirst()) {
            orientationMediaStore = readOrientation(cursor);
            cursor.close();
            cursor = null;
        }

        // get orientation in Degree
        int orientationDegrees = (imageSizeArray[2] != 0) ? orientationToDegrees(imageSizeArray[2]) : orientationMediaStore;

        // add values to Properties
        props.put("width", imageSizeArray[0]);
        props.put("height", imageSizeArray[1]);
        // This is the EXIF orientation in degrees when present, else the media store value, and -1
        // when neither is known. For example, EXIF ROTATE_90 gives 90, and no EXIF with a store
        // value of 180 gives 180.
        props.put("orientation_degrees", orientationDegrees);

        return props;
    }

    /**
     * converts the orientation to degree
     */
    private static int orientationToDegrees(int exifOrientation) {
        // Every EXIF value other than the three rotations maps to 0, including mirrored and
        // transposed ones.
        int degree;
        switch (exifOrientation) {

            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;

            default:
                degree = 0;
                break;
        }

        return degree;
    }

    /**
     * extracts album art for a mediastoreId
     *
     * @param context Application context
     * @param songId of the album art's song
     * @return        album art
     */
    public static Bitmap getAlbumArt(Context context, Long songId) {
        Bitmap bitmap = null;
        // songId must not be null.
        String strSongId = songId.toString();

        final Uri mediastoreAudio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        final String selectionSong = MediaStore.Audio.Media._ID + "=?";
        final String[] selectionArgsSong = {strSongId};
        Cursor cursor = null;
        // When the song row is missing, the album lookup runs with id -1.
        long albumId = -1;

        cursor = context.getContentResolver().query(mediastoreAudio, null, selectionSong, selectionArgsSong, null);
        if (cursor != null && cursor.moveToFirst()) {
            albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
        }
        cursor.close();

        String strAlbumId = String.valueOf(albumId);
        final Uri mediastoreAlbum = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
        final String selectionAlbum = MediaStore.Audio.Albums._ID + "=?";
        final String[] selectionArgsAlbum = {strAlbumId};
        String albumArtPath = null;

        cursor = context.getContentResolver().query(mediastoreAlbum, null, selectionAlbum, selectionArgsAlbum, null);
        if (cursor != null && cursor.moveToFirst()) {
            albumArtPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART));
        }
        cursor.close();

        if (albumArtPath != null) {
            // decodeFile returns null when the file cannot be decoded, so the result may be null
            // even with a path.
            bitmap = BitmapFactory.decodeFile(albumArtPath);
        }

        return bitmap;
    }

    /**
     * queries media store for file according to the provides thumbnail type
     *
     * @param context          Application context
     * @param fileSourceType   thumbnail type for the requested file
     * @param configurationManager injected configuration manager
     * @param folderid         folder id passed to the created upload items
     * @param path             folder containing the files
     * @return list
     */
    private static ArrayList<MediencenterUploadItem> collectMediaItems(Context context, MediencenterThumbnail$ThumbnailType fileSourceType, String folderid, ConfigurationManager configurationManager, String path) {

        // Reads the whole table newest first and filters by folder in memory. A null path keeps
        // every row; otherwise only direct children match, because the parent must equal path
        // exactly.
        Uri externalContentUri = getContentUriForType(fileSourceType);
        Cursor mediaStoreCursor = null;
        ArrayList<MediencenterUploadItem> mediaItems = new ArrayList<>();
        final String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
        mediaStoreCursor = context.getContentResolver().query(externalContentUri, null, null, null, sortOrder);

        if (mediaStoreCursor != null && mediaStoreCursor.moveToFirst()) {
            while (!mediaStoreCursor.isAfterLast()) {
                // get contentUri, dataPath and id
                String dataPath = mediaStoreCursor.getString(mediaStoreCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

                // Rows without a DATA path are skipped.
                if (dataPath != null) {
                    File file = new File(dataPath);
                    boolean exists = path == null || path.equals(file.getParent());
                    if (exists) {

                        int chunkSize = MediencenterIOUtils.getChunkSize(configurationManager);
                        Uri uri = Uri.fromFile(file);
                        MediencenterUploadItem uploadItem = new MediencenterUploadItem(uri, file.getName(), MediencenterIOUtils.randomId(), 0, chunkSize, folderid);
                        int contentId = mediaStoreCursor.getInt(mediaStoreCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                        uploadItem.chunkSize = file.lastModified();
                        uploadItem.lastModified = file.length();
                        // The media store _ID is kept in the timestamp field.
                        uploadItem.timestamp = contentId;
                        uploadItem.filePath = dataPath;
                        Properties props = new Properties();
                        int orientationMediaStore = -1;
                        // EXIF is read for every matching row whatever its type. Files without
                        // readable EXIF give width and height 0.
                        int[] imageSizeArray = readImageDimensions(mediaStoreCursor);
                        orientationMediaStore = readOrientation(mediaStoreCursor);
                        int orientationDegrees = (imageSizeArray[2] != 0) ? orientationToDegrees(imageSizeArray[2]) : orientationMediaStore;
                        props.put("width", imageSizeArray[0]);
                        props.put("height", imageSizeArray[1]);
                        props.put("orientation_degrees", orientationDegrees);

                        uploadItem.properties = props;
                        mediaItems.add(uploadItem);

                    }
                }
                mediaStoreCursor.moveToNext();
            }
            mediaStoreCursor.close();
            mediaStoreCursor = null;
        }
        return mediaItems;
    }

    /**
     * provides the proper content uri for thumbnail type
     *
     * @param fileSourceType thumbnail type for which the uri shall be acquired
     *
     * @return               uri to address the query
     */
    private static Uri getContentUriForType(MediencenterThumbnail$ThumbnailType fileSourceType) {
        // Unknown types fall back to the Images table.
        Uri externalContentUri;
        switch (fileSourceType) {
            case IMAGE:
                externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            case VIDEO:
                externalContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            case MUSIC:
                externalContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            case FILE_GENERIC:
                // The Files table also lists non-media files and directories.
                externalContentUri = MediaStore.Files.getContentUri("external");
                break;
            default:
                externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
        }

        return externalContentUri;
    }
}

/*
 * Hands a DownloadItem to the Android DownloadManager, writing the file into the folder given by
 * MediencenterFolderManager. download rewrites the address to http on Gingerbread-only devices,
 * adds authorization headers when the scheme was not downgraded, checks that the item name stays
 * inside the target folder, and picks the local path before enqueueing. The returned download id
 * is registered with DownloadFileReceiver together with the item. Addresses that are not http or
 * https, and requests the manager rejects, produce a toast instead of an exception.
 */
package com.meldalio.dlsi.android.helpers;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.meldalio.BaseApplication;
import com.meldalio.dlsi.android.receiver.DownloadFileReceiver;
import com.meldalio.dlsi.android.utils.MediencenterFolderManager;
import com.meldalio.dlsi.android.utils.OSUtils;
import com.meldalio.dlsi.networking.AuthorizationUtils;
import com.meldalio.download.DownloadItem;
import com.meldalio.utils.TokenManager;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

public class NativeDownloader implements Downloader{

    /**
     * Filled by the graph in the constructor; download uses it for the system service, strings and
     * toasts.
     */
    @Inject protected Context context;
    @Inject protected TokenManager tokenManager;
    /**
     * Supplies the header names and values added to each request.
     */
    @Inject protected AuthorizationUtils authorizationUtils;

    public NativeDownloader(){
        BaseApplication.getGraph().inject(this);
    }

    @Override
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public final void download(DownloadItem item) throws IOException {
        MediencenterFolderManager folderManager = new MediencenterFolderManager();
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(item.downloadUri);

        // True only from Gingerbread up to, but not including, Honeycomb; on those levels every
        // address is rewritten to http whatever its original scheme.
        boolean needHttpsWorkaround = OSUtils.isGingerbreadOrLater() && !(OSUtils.isHoneycombOrLater());

        boolean downgraded = false;
        if (needHttpsWorkaround) {
            downgraded = "https".equalsIgnoreCase(uri.getScheme());
            uri = uri.buildUpon().scheme("http").build();
        }
        // Any other scheme, including an address without one, skips to the toast at the end.
        if (uri != null && uri.getScheme() != null && (uri.getScheme().equalsIgnoreCase("http") || uri.getScheme().equalsIgnoreCase("https"))) {
            DownloadManager.Request request = new DownloadManager.Request(uri);

            //add authorization headers to the request, unless a secure address was switched to http
            if (!downgraded) {
                request.addRequestHeader(authorizationUtils.getAuthorizationHeaderName(), authorizationUtils.getAuthorizationHeaderValue());
                request.addRequestHeader(authorizationUtils.getGroupIdHeaderName(), authorizationUtils.getGroupId());
            }

            request.setTitle(item.name);

            // Notification visibility and media scanning are only set on Honeycomb and later.
            if (OSUtils.isHoneycombOrLater()) {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.allowScanningByMediaScanner();
            }

            // Rejects names such as ../x that resolve outside the folder, before any file is
            // deleted or a path is built.
            if (!isInsideFolder(folderManager.getFolderPath(), item.name)) {
                throw new IOException("Invalid file name: " + item.name);
            }

            String localPath = folderManager.getFolderPath() + File.separator + item.name;

            // A started item reuses its own name and any file already there is deleted first; a
            // new item gets a free name from uniqueFilePath instead.
            if (item.started) {
                String fileName = item.name;
                if (folderManager.hasFile(fileName)) {
                    String path = folderManager.getFolderPath() + File.separator + fileName;
                    File fileToDelete = new File(path);
                    fileToDelete.delete();
                }
            } else {
                localPath = uniqueFilePath(localPath);
            }

            Uri localUri = Uri.fromFile(new File(localPath));

            request.setDestinationUri(localUri);
            request.setMimeType(item.mimeType);
            // The description text is chosen by the item's finished flag.
            request.setDescription(item.finished ? context.getString(2131099861)
                    : context.getString(2131099862));

            try {
                // The id is registered only after a successful enqueue; an
                // IllegalArgumentException from the manager is shown as a toast and not rethrown.
                long downloadId = downloadManager.enqueue(request);
                DownloadFileReceiver.registerDownload(downloadId, item);
            } catch (IllegalArgumentException e) {
                Toast.makeText(context, 2131099774, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(context, 2131099860, Toast.LENGTH_LONG).show();
        }
    }

    // Checks that the named file resolves to a location within the given folder
    private static boolean isInsideFolder(String folderPath, String fileName) throws IOException {
        // A null name never counts as inside the folder.
        if (fileName == null) {
            return false;
        }
        // Both paths are made canonical so that .. segments and links are resolved before the
        // comparison.
        File folder = new File(folderPath).getCanonicalFile();
        File file = new File(folder, fileName).getCanonicalFile();
        String base = folder.getPath();
        // The trailing separator keeps a sibling sharing the prefix from matching: with folder
        // /sd/Music, the file /sd/Music2/a does not start with /sd/Music/.
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getPath().startsWith(base);
    }

    // Appends -1, -2, ... before the extension until the path is free; null if none is found
    private static String uniqueFilePath(String path) {
        File f = new File(path);
        // A path that does not exist yet is returned unchanged.
        if (f.exists()) {
            String uniquePath = null;
            for (int i = 1; i < Integer.MAX_VALUE; i++) {
                String newPath;
                String ext;
                String base;
                // The split is at the last dot of the whole path: /d/song.mp3 tries /d/song-1.mp3,
                // then /d/song-2.mp3, while a path with no dot gets the suffix at the end, as
                // /d/song-1.
                if (path.contains(".")) {
                    base = path.substring(0, path.lastIndexOf('.'));
                    ext = path.substring(path.lastIndexOf('.'), path.length());
                } else {
                    base = path; ext = "";
                }
                newPath = base + "-" + i + ext;
                f = new File(newPath);
                if (!f.exists()) {
                    uniquePath = newPath;
                    break;
                }
            }
            // This is null only if every suffix up to Integer.MAX_VALUE - 1 already exists.
            path = uniquePath;
        }
        return path;
    }

}

/*
 * Builds and checks a folder path on external storage, using the folder name from the injected
 * ResourcesManager. getFolderPath throws IOException when storage isn't mounted.
 * ensureFolderExists and hasFile both call it, so they throw in that case too.
 */
package com.meldalio.dlsi.android.utils;

import android.os.Environment;

import com.meldalio.BaseApplication;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

public class MediencenterFolderManager {

    @Inject
    protected ResourcesManager resourcesManager;

    public MediencenterFolderManager() {
        BaseApplication.getGraph().inject(this);
    }

    public final String getFolderPath() throws IOException {
        if (!isStorageMounted()) {
            throw new IOException("External storage isn't mounted. ");
        }

        // For example, with the folder name "X" the result is the external storage root's absolute
        // path followed by the separator and "X".
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + resourcesManager.getFolderName();
    }

    public static boolean isStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public final boolean ensureFolderExists() throws IOException {
        final File file = new File(getFolderPath());
        // If a regular file already sits at the path, mkdirs fails and the method returns false.
        if (!(file.exists() && file.isDirectory())) {
            final File newFile = new File(getFolderPath());
            if (!newFile.mkdirs()) {
                return false;
            }
        }
        return true;
    }

    public final boolean hasFile(String fileName) throws IOException {
        // The result is not checked. If the folder could not be created, the existence test below
        // simply returns false.
        ensureFolderExists();
        final String targetPath = getFolderPath() + File.separator
                + fileName;
        final File targetFile = new File(targetPath);
        return targetFile.exists() && targetFile.isFile();
    }

}

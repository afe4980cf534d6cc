/*
 * Resolves two app folders on shared external storage, one for general files and one for update
 * packages, and creates each on demand. The file helpers return handles inside those folders, and
 * hasPermissions checks write access before creating the root folder.
 */
package com.sylaro.anep_client.Classes;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.sylaro.anep_client.DriverClass;

import java.io.File;

public class StorageManager {

    public static StorageManager getInstance(){
        return new StorageManager();
    }

    public static File initRootDir() {
        // The directory constant is appended straight onto the storage path, and no separator is
        // added between them.
        File mediaStorageDirectory = new File(Environment.getExternalStorageDirectory() + DriverClass.LOCAL_DIR_IRL);
        if (!mediaStorageDirectory.exists()) mediaStorageDirectory.mkdirs();
        return mediaStorageDirectory;
    }

    public static File initUpdateDir() {
        File mediaStorageDirectory = new File(Environment.getExternalStorageDirectory() + DriverClass.LOCAL_UPDATE_DIR_IRL);
        if (!mediaStorageDirectory.exists()) mediaStorageDirectory.mkdirs();
        return mediaStorageDirectory;
    }

    /**
     * Only the update folder is created on disk. The returned file itself is not written.
     */
    public static File createAPKFile(String fileName) {
        return new File(initUpdateDir(), fileName);
    }

    public static File createFile(String fileName) {
        return new File(initRootDir(), fileName);
    }

    public static boolean hasPermissions(Activity activity) {
        // Below API 23 the permission is granted at install time, so only the directory creation
        // runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        initRootDir();
        return true;
    }
}

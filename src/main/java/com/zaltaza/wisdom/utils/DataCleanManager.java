package com.zaltaza.wisdom.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Deletes the app's cached and stored data: caches, databases, preference files and files. Each
 * method empties its folder and keeps the folder itself.
 */
public class DataCleanManager {

    /**
     * The internal cache (getCacheDir()).
     */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    /**
     * The external cache, when external storage is mounted.
     */
    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * Every database file of the app.
     */
    public static void cleanDatabases(Context context) {
        deleteFilesByDirectory(new File(context.getApplicationInfo().dataDir, "databases"));
    }

    /**
     * Every preference file of the app. Values already loaded stay in memory; SPUtils.clear()
     * clears those.
     */
    public static void cleanSharedPreference(Context context) {
        deleteFilesByDirectory(new File(context.getApplicationInfo().dataDir, "shared_prefs"));
    }

    /**
     * The internal files folder (getFilesDir()).
     */
    public static void cleanFiles(Context context) {
        deleteFilesByDirectory(context.getFilesDir());
    }

    private static void deleteFilesByDirectory(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] items = directory.listFiles();
        if (items == null) {
            return;
        }
        for (File item : items) {
            if (item.isDirectory()) {
                deleteFilesByDirectory(item);
            }
            item.delete();
        }
    }
}

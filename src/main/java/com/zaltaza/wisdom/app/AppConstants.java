package com.zaltaza.wisdom.app;

import android.os.Environment;

import java.io.File;

/**
 * App-wide constants: the folder on external storage where downloads (APK, PDF, resources) go.
 */
public class AppConstants {

    /**
     * Ends with a separator, so callers append a sub-folder name directly, e.g. FILE_DIR + "PDF".
     */
    public static final String FILE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "Wisdom" + File.separator;
}

package com.daltedex.smartdialer.utils;

import com.daltedex.smartdialer.TPApplication;

import java.io.File;

public class ExternalStorage {
    private static final String TOUCHPAL_CONTACT_DIR = "TouchPalContact";

    /**
     * The app's external TouchPalContact directory, made if missing; null while external storage
     * is not available.
     */
    public static File getTouchPalContactDir() {
        File dir = TPApplication.getAppContext().getExternalFilesDir(TOUCHPAL_CONTACT_DIR);
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        return dir;
    }
}

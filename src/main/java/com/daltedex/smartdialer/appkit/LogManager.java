package com.daltedex.smartdialer.appkit;

import android.content.Context;

import java.io.File;

/**
 * Places the key log: files/log/key.log of the app.
 */
public class LogManager {
    private static volatile File sKeyLogFile;

    public static void init(Context context) {
        File dir = new File(context.getFilesDir(), "log");
        if (dir.isDirectory() || dir.mkdirs()) {
            sKeyLogFile = new File(dir, "key.log");
        }
    }

    /**
     * Null before init or when the directory cannot be made.
     */
    public static File getKeyLogFile() {
        return sKeyLogFile;
    }
}

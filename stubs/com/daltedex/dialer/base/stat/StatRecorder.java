// Stand-in for the maker's statistics library: each event goes to the log.
package com.daltedex.dialer.base.stat;

import android.util.Log;

public class StatRecorder {
    private static final String TAG = "StatRecorder";

    /**
     * assist is the host app's usage assistant; the stand-in only keeps the settings for the log.
     */
    public static void initialize(String usageType, Object assist, boolean googleChannel) {
        Log.i(TAG, "initialize type=" + usageType + " google=" + googleChannel);
    }

    public static void record(String path, String key, Object value) {
        Log.i(TAG, path + " " + key + "=" + value);
    }
}

// Stand-in for the maker's usage library: each event goes to the log.
package com.daltedex.usage;

import android.util.Log;

import java.util.Map;

public class UsageRecorder {

    public static void record(String category, String key, Map<String, Object> values) {
        Log.i("UsageRecorder", category + " " + key + " " + values);
    }
}

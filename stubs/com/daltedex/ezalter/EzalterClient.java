// Stand-in for the maker's experiment (A/B) client: logs the diversions; values come from system properties.
package com.daltedex.ezalter;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class EzalterClient {
    private static final String TAG = "EzalterClient";
    private static final EzalterClient sInstance = new EzalterClient();

    public enum ActivateRegion {
        CN
    }

    public enum ActivateType {
        NEW, UPGRADE
    }

    public static EzalterClient getInstance() {
        return sInstance;
    }

    public void initialize(Context context, String appKey, String identifier, String configKey, ArrayList<String> divisions) {
        Log.i(TAG, "initialize app=" + appKey + " id=" + identifier + " divisions=" + divisions);
    }

    public void triggerDiversion(ArrayList<String> divisions) {
        Log.i(TAG, "trigger " + divisions);
    }

    /**
     * No experiment server is behind the stand-in: a value comes from the system property
     * "ezalter.KEY" when set, otherwise the default.
     */
    public String getParamValue(String key, String defaultValue) {
        return System.getProperty("ezalter." + key, defaultValue);
    }

    public void triggerTokenUpdate(String token, ActivateRegion region, ActivateType type) {
        Log.i(TAG, "token update region=" + region + " type=" + type);
    }
}

package com.daltedex.module_idiomhero.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestMetaInfoUtil {

    /** The application meta-data that names the statistics path. */
    private static final String META_STAT_PATH = "STAT_PATH";
    private static final String DEFAULT_STAT_PATH = "path_idiomsword";

    /**
     * The STAT_PATH meta-data of the application, or "path_idiomsword" when it is absent.
     */
    public static String getStatPath(Context context) {
        if (context != null) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    Object value = info.metaData.get(META_STAT_PATH);
                    if (value != null) {
                        return String.valueOf(value);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // falls through to the default
            }
        }
        return DEFAULT_STAT_PATH;
    }
}

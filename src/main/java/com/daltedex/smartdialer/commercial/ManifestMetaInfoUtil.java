/*
 * Reads values from the application's manifest meta-data as strings, and returns the caller's
 * default when the package lookup fails, the bundle is absent or the name is missing.
 */
package com.daltedex.smartdialer.commercial;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ManifestMetaInfoUtil {
    private static final String META_BUGLY_VERSION = "BUGLY_VERSION";

    /**
     * The BUGLY_VERSION meta-data of the application, or "0" without one.
     */
    public static String getBuglyVersion(Context context) {
        return getMetaString(context, META_BUGLY_VERSION, "0");
    }

    public static String getMetaString(Context context, String name, String defaultValue) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get(name);
            // Non-string meta-data such as a number becomes text through String.valueOf, so an
            // integer 3 comes back as "3".
            return value == null ? defaultValue : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return defaultValue;
        }
    }
}

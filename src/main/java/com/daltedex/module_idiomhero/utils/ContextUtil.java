package com.daltedex.module_idiomhero.utils;

import android.app.Activity;
import android.content.Context;

public class ContextUtil {

    /**
     * False for null and for an activity that is finishing or destroyed; any other context counts
     * as alive.
     */
    public static boolean activityIsAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}

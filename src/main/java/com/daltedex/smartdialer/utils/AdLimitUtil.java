/*
 * Reads the "ad_duration" experiment value and stores it; an empty, non-numeric or negative value
 * is stored as 0.
 */
package com.daltedex.smartdialer.utils;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.smartdialer.Controller;

/**
 * Keeps the experiment's ad duration limit, in seconds, in "ad_limit_duration"; 0 means no limit.
 */
public class AdLimitUtil {
    private static final String KEY_AD_DURATION = "ad_duration";
    private static final String PREF_AD_LIMIT_DURATION = "ad_limit_duration";

    public static void fetchAdDuration() {
        int seconds;
        try {
            seconds = Integer.parseInt(Controller.getInst().getResult(KEY_AD_DURATION).trim());
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        // Negatives are clamped to 0, so "-5" stores 0, while " 30 " stores 30 after trimming.
        PrefUtil.setKey(PREF_AD_LIMIT_DURATION, Math.max(seconds, 0));
    }
}

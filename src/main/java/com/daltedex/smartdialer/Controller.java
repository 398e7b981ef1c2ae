package com.daltedex.smartdialer;

import android.text.TextUtils;

import com.daltedex.smartdialer.utils.EzalterUtil;

/**
 * Switches and numbers from the experiment client. A switch is on unless the experiment says "0"
 * or "false", as the game module's IdiomHeroEntry allows by default.
 */
public class Controller {
    private static final String KEY_FULL_SCREEN_AD_INTERVAL = "full_screen_ad_interval";
    private static final int DEFAULT_FULL_SCREEN_AD_INTERVAL = 3;

    private static Controller sInst;

    public static synchronized Controller getInst() {
        if (sInst == null) {
            sInst = new Controller();
        }
        return sInst;
    }

    /**
     * Empty when the experiment gives no value.
     */
    public String getResult(String key) {
        return EzalterUtil.getValue(key, "");
    }

    public static boolean canShow(String key) {
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        String value = getInst().getResult(key);
        return !("0".equals(value) || "false".equalsIgnoreCase(value));
    }

    /**
     * The full-screen video comes every this many times; 3 unless the experiment sets a positive
     * number.
     */
    public static int getFullScreenAdInterval() {
        try {
            int interval = Integer.parseInt(getInst().getResult(KEY_FULL_SCREEN_AD_INTERVAL).trim());
            return interval > 0 ? interval : DEFAULT_FULL_SCREEN_AD_INTERVAL;
        } catch (NumberFormatException e) {
            return DEFAULT_FULL_SCREEN_AD_INTERVAL;
        }
    }
}

package com.daltedex.smartdialer.utils;

import com.daltedex.smartdialer.Controller;

/**
 * The app-wide ad switch. Open until checkState reads the experiment's "ad_gate_open" switch.
 */
public class AdGateUtil {
    private static final String KEY_AD_GATE_OPEN = "ad_gate_open";
    private static volatile boolean sAdOpen = true;

    public static void checkState() {
        sAdOpen = Controller.canShow(KEY_AD_GATE_OPEN);
    }

    public static boolean isAdOpen() {
        return sAdOpen;
    }
}

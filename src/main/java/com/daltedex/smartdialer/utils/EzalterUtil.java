package com.daltedex.smartdialer.utils;

import com.daltedex.ezalter.EzalterClient;

import java.util.ArrayList;

/**
 * The experiment client's values for the game module and the host.
 */
public class EzalterUtil {

    public static String getValue(String key, String defaultValue) {
        return EzalterClient.getInstance().getParamValue(key, defaultValue);
    }

    public static void triggerDiv(ArrayList<String> list) {
        EzalterClient.getInstance().triggerDiversion(list);
    }
}

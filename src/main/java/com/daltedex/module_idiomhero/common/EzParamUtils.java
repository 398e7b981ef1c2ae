package com.daltedex.module_idiomhero.common;

/**
 * Experiment values from the host, read through IdiomHeroEntry's callback.
 */
public class EzParamUtils {

    /**
     * The experiment value of key as an int; defaultValue without a host callback or when the
     * value is not a number.
     */
    public static int getIntValue(String key, int defaultValue) {
        if (IdiomHeroEntry.sInst == null) {
            return defaultValue;
        }
        String value = IdiomHeroEntry.sInst.ezGetValue(key, String.valueOf(defaultValue));
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}

/*
 * Static gateway through which module code reaches host-supplied behavior: init stores one
 * IdiomCallback, and the static methods forward to it, falling back to a fixed default while none
 * is set. init should run before the other calls, or they return those defaults; a later init
 * replaces the callback.
 */
package com.daltedex.module_idiomhero.common;

import android.text.TextUtils;

import java.util.ArrayList;

public class IdiomHeroEntry {

    public interface IdiomCallback {

        String getChannelCode();

        boolean shouldShowAd();

        boolean canShow(String countKey);

        void launchWebView(String url);

        void ezTrigger(ArrayList<String> countKeys);

        String ezGetValue(String key, String defaultValue);

        int getFullScAdInterval();

        boolean shouldShowPolicyDialog();
    }

    /**
     * Public and unsynchronized, so it can be replaced directly; while null, each method below
     * uses its fallback or does nothing.
     */
    public static IdiomCallback sInst;

    public static void init(IdiomCallback callback) {
        sInst = callback;
    }

    public static String getChannelCode() {
            if (null != sInst) {
                return sInst.getChannelCode();
            }
        return null;
    }

    public static boolean shouldShowPolicyDialog(){
        if(null != sInst){
            return sInst.shouldShowPolicyDialog();
        }
        return false;
    }


    /**
     * An empty or null key is allowed without asking the callback, and so is any key while no
     * callback is set.
     */
    public static boolean canShow(String key) {
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        if (null != sInst) {
            return sInst.canShow(key);
        }
        return true;
    }

    public static void launchWebActivity(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if(null != sInst){
            sInst.launchWebView(url);
        }

    }

    public static boolean shouldShowAd(){
        if (null != sInst) {
            return sInst.shouldShowAd();
        }
        return true;
    }

    public static boolean canShowLottery() {
        return canShow("idlohero_is_phone");
    }

    public static int getCriticalVideoCount() {
        if (null != sInst) {
            return sInst.getFullScAdInterval();
        }
        return 3;
    }

    public static boolean useNew100EasyLevel() {
        return canShow("idiomsword_idiomdisplace");
    }
}

// Stand-in for the maker's account library: the login token is the stored server cookie.
package com.daltedex.dialer.base.account;

import com.daltedex.dialer.base.pref.PrefEssentialUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountUtil {
    private static final List<Object> sListeners = new ArrayList<>();

    /**
     * The stand-in has no login flow, so listeners are only kept.
     */
    public static void registerListener(Object listener) {
        sListeners.add(listener);
    }

    public static String getAuthToken() {
        return PrefEssentialUtil.getKeyString("seattle_tp_cookie", "");
    }
}

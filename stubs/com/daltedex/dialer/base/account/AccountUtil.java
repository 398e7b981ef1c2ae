// Stand-in for the maker's account library: the login token is the stored server cookie.
package com.daltedex.dialer.base.account;

import com.daltedex.dialer.base.pref.PrefEssentialUtil;

public class AccountUtil {

    /**
     * The stand-in has no login flow to tell listeners about.
     */
    public static void registerListener(Object listener) {
    }

    public static String getAuthToken() {
        return PrefEssentialUtil.getKeyString("seattle_tp_cookie", "");
    }
}

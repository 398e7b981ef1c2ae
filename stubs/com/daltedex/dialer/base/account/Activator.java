// Stand-in for the maker's account library: marks the first start as a new activation.
package com.daltedex.dialer.base.account;

import com.daltedex.dialer.base.pref.PrefUtil;

public class Activator {

    public static void initialize() {
        if (!PrefUtil.containsKey("activate_type")) {
            PrefUtil.setKey("activate_type", "new");
        }
    }
}

// Stand-in for the maker's base library: takes the request settings from BaseUtil's adapter.
package com.daltedex.dialer.base.baseutil.net;

import android.util.Log;

import com.daltedex.dialer.base.baseutil.BaseUtil;

public class NetHandler {

    public static void init() {
        Log.i("NetHandler", "init " + BaseUtil.getAdapter().getRequestConfigBuilder().build());
    }
}

// Stand-in for the maker's base library: takes the request settings from BaseUtil's adapter.
package com.daltedex.dialer.base.baseutil.net;

import android.util.Log;

import com.daltedex.dialer.base.baseutil.BaseUtil;

public class NetHandler {
    private static RequestConfig sConfig;

    public static void init() {
        if (BaseUtil.getAdapter() != null) {
            sConfig = BaseUtil.getAdapter().getRequestConfigBuilder().build();
        }
        Log.i("NetHandler", "init " + sConfig);
    }
}

// Stand-in for the maker's commercial library: dp and px conversions at the screen's density.
package com.daltedex.dialer.commercial;

import com.daltedex.dialer.base.baseutil.BaseUtil;

public class DimentionUtil {

    public static int dp2px(int dp) {
        return Math.round(dp * density());
    }

    public static int px2dp(int px) {
        return Math.round(px / density());
    }

    private static float density() {
        return BaseUtil.getAppContext().getResources().getDisplayMetrics().density;
    }
}

/*
 * Converts dp to pixels with the app context's display metrics.
 */
package com.daltedex.module_idiomhero.utils;

import android.util.DisplayMetrics;

import com.daltedex.dialer.base.baseutil.BaseUtil;

public class DensityUtil {

    public static DisplayMetrics getDisplayMetrics() {
        return BaseUtil.getAppContext().getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at 1.5 gives 5.
        return (int) (dp * getDisplayMetrics().density + 0.5f);
    }
}

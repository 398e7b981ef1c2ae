// Stand-in for the maker's ad platform library: installs the ad stand-in and makes its placeholder ads.
package com.daltedex.ads.platform;

import android.content.Context;
import android.util.Log;

public class Platforms {

    /**
     * options are the host app's platform options; no real ad platform is behind the stand-in.
     */
    public static void install(Context context, Object options, String customSid) {
        Log.i("Platforms", "install sid=" + customSid);
    }

    /**
     * The one placeholder ad every request of the stand-in delivers, tagged with its ad unit.
     */
    public static AD placeholderAd(int tu) {
        return new AD(0, "成语小剑剑推荐", "广告位 " + tu + " 的示例广告",
                "https://ads.example.com/placeholder/icon.png",
                "https://ads.example.com/placeholder/image.png", false, null);
    }
}

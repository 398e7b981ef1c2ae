// Stand-in for the maker's commercial library: tells which platform an ad comes from.
package com.daltedex.dialer.commercial;

import com.daltedex.ads.platform.AD;

public class AdsUtils {

    /**
     * Ads of the stand-in carry no platform object, so they count as the maker's own.
     */
    public static String getPlatform(AD ad) {
        return ad.getRaw() == null ? "daltedex" : ad.getRaw().getClass().getSimpleName();
    }
}

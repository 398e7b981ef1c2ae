// Stand-in for the maker's commercial library: takes the host app's commercial wrapper at start.
package com.daltedex.dialer.commercial;

import android.util.Log;

public class CommercialManager {

    /**
     * wrapper is the host app's commercial bridge; the ad stand-in needs nothing from it.
     */
    public static void load(Object wrapper) {
        Log.i("CommercialManager", "load " + wrapper);
    }
}

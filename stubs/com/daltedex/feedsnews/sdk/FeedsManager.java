// Stand-in for the maker's news-feed library: takes the host app's news bridge at start.
package com.daltedex.feedsnews.sdk;

import android.util.Log;

public class FeedsManager {
    private static final FeedsManager sInstance = new FeedsManager();

    public static FeedsManager getIns() {
        return sInstance;
    }

    /**
     * newsUtil is the host app's news bridge; the stand-in shows no feed.
     */
    public void init(Object newsUtil) {
        Log.i("FeedsManager", "init " + newsUtil);
    }
}

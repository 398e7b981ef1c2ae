// Stand-in for the maker's user-behaviour tracer: logs its start.
package com.daltedex.dialer.base.ubt;

import android.content.Context;
import android.util.Log;

public class TracerWrapper {

    public static void init(Context context, String processName) {
        Log.i("TracerWrapper", "init process=" + processName);
    }
}

// Stand-in for the maker's Metis library: reports its start, with the startup activity, through the host's assist.
package com.daltedex.metis;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Metis {
    private static final Metis sInstance = new Metis();

    public static Metis getInstance() {
        return sInstance;
    }

    public void init(Context context, String startupActivity, AbsMetisAssist assist) {
        Map<String, Object> map = new HashMap<>();
        map.put("startup", startupActivity);
        assist.onStatisticRecord("path_metis", "metis_init", map);
    }
}

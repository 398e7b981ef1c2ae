// Stand-in for the maker's Metis library: the host app's hook for Metis's statistics.
package com.daltedex.metis;

import java.util.Map;

public abstract class AbsMetisAssist {
    public abstract void onStatisticRecord(String category, String key, Map<String, Object> map);
}

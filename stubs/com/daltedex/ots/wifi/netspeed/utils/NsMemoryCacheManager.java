// Stand-in for the maker's net-speed library: its in-memory cache, which nothing here reads back.
package com.daltedex.ots.wifi.netspeed.utils;

public class NsMemoryCacheManager {
    private static final NsMemoryCacheManager sInst = new NsMemoryCacheManager();

    public static NsMemoryCacheManager getsInst() {
        return sInst;
    }

    public void setKeyBoolean(String key, boolean value) {
    }
}

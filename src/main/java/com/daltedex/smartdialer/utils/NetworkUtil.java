/*
 * Builds the proxy list for the WS2 connection from the system's default proxy; the list holds at
 * most one "host:port" entry.
 */
package com.daltedex.smartdialer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.text.TextUtils;

import com.daltedex.smartdialer.TPApplication;

import java.util.ArrayList;

public class NetworkUtil {

    /**
     * The proxy of the current network as "host:port", or an empty list when it has none.
     */
    public static ArrayList<String> getWS2ProxyAddress() {
        ArrayList<String> list = new ArrayList<>();
        ConnectivityManager cm = (ConnectivityManager) TPApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ProxyInfo proxy = cm.getDefaultProxy();
        // A proxy with no host, or with a port of 0 or below, is left out, and the list then stays
        // empty.
        if (proxy != null && !TextUtils.isEmpty(proxy.getHost()) && proxy.getPort() > 0) {
            list.add(proxy.getHost() + ":" + proxy.getPort());
        }
        return list;
    }
}

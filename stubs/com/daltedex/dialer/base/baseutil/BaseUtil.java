// Stand-in for the maker's base library: holds the host app's adapter and its application context.
package com.daltedex.dialer.base.baseutil;

import android.content.Context;

import com.daltedex.dialer.base.baseutil.net.LooopRequestConfig;
import com.daltedex.dialer.base.baseutil.net.RequestConfig;

import java.util.ArrayList;

public class BaseUtil {

    public interface IAdapter {
        String getLoginSecret();

        RequestConfig.RequestConfigBuilder getRequestConfigBuilder();

        ArrayList<String> getWS2ProxyAddress();

        Context getAppContext();

        String getChannelCode();

        boolean isDebugMode();

        boolean isDebugServer();

        boolean isStrictDebugMode();

        LooopRequestConfig getLooopConfig();

        String getSimPhoneNumber();
    }

    private static IAdapter sAdapter;

    public static void init(IAdapter adapter) {
        sAdapter = adapter;
    }

    public static IAdapter getAdapter() {
        return sAdapter;
    }

    /**
     * Null until the host app has called init.
     */
    public static Context getAppContext() {
        return sAdapter == null ? null : sAdapter.getAppContext();
    }
}

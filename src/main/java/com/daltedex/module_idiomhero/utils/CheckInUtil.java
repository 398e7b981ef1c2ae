package com.daltedex.module_idiomhero.utils;

import android.text.TextUtils;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.common.IdiomConstants;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.net.bean.ResourceData;

/**
 * The daily check-in, kept in prefs by date string. "Today" is the server's date once it has been
 * fetched on the same local day, else the local date.
 */
public class CheckInUtil {
    private static String sServerDate;
    private static String sFetchedOnLocalDate;

    public interface IOnCheckInResult {
        void onResponse(boolean success);
    }

    /** Fetches the server's date (ResourceData.time) and remembers it as today. */
    public static void getCheckInDate(final SimpleCallBack<ResourceData> callback) {
        ApiService.getInstance().getCheckInDateFromServer(new SimpleCallBack<ResourceData>() {
            @Override
            public void onSuccess(ResourceData data) {
                if (data != null && !TextUtils.isEmpty(data.time)) {
                    sServerDate = data.time;
                    sFetchedOnLocalDate = DateUtil.today();
                }
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(CooHttpException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    public static String getTodayDateString() {
        String local = DateUtil.today();
        return sServerDate != null && local.equals(sFetchedOnLocalDate) ? sServerDate : local;
    }

    public static boolean hasCheckedIn(String date) {
        return PrefUtil.getKeyBoolean(IdiomConstants.CHECKIN_INFO + date, false);
    }

    public static void addTodayCheckedIn(String date) {
        PrefUtil.setKey(IdiomConstants.CHECKIN_INFO + date, true);
    }

    /**
     * Checks in for the server's today: false when the server cannot be reached or today is
     * already checked in.
     */
    public static void checkIn(final IOnCheckInResult result) {
        getCheckInDate(new SimpleCallBack<ResourceData>() {
            @Override
            public void onSuccess(ResourceData data) {
                String today = getTodayDateString();
                if (data == null || TextUtils.isEmpty(data.time) || hasCheckedIn(today)) {
                    result.onResponse(false);
                    return;
                }
                addTodayCheckedIn(today);
                result.onResponse(true);
            }

            @Override
            public void onError(CooHttpException e) {
                result.onResponse(false);
            }
        });
    }
}

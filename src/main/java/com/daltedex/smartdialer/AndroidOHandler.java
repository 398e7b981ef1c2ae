package com.daltedex.smartdialer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.daltedex.smartdialer.utils.CustomLogUtil;

/**
 * From Android O on, the screen broadcasts reach only receivers registered at run time, so the
 * main process registers one here and writes the screen changes to the key log.
 */
public class AndroidOHandler {
    private static AndroidOHandler sInst;

    private Context mContext;
    private BroadcastReceiver mReceiver;

    public static synchronized AndroidOHandler getInst() {
        if (sInst == null) {
            sInst = new AndroidOHandler();
        }
        return sInst;
    }

    public synchronized void init(Context context) {
        mContext = context;
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CustomLogUtil.keyLog("AndroidOHandler", "screen: " + intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(mReceiver, filter);
    }

    public synchronized void unregisterReceiver() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}

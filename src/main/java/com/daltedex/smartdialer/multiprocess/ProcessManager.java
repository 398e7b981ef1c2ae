package com.daltedex.smartdialer.multiprocess;

import android.content.Context;
import android.text.TextUtils;

import com.daltedex.base.tplog.TLog;
import com.daltedex.smartdialer.utils.ProcessUtil;

/**
 * Tells the app's processes apart by name: the main process carries the package name, the remote
 * one the package name plus ":remote".
 */
public class ProcessManager {
    private static final String TAG = "ProcessManager";
    public static final String REMOTE_PROCESS_SUFFIX = ":remote";

    private static ProcessManager sInst;

    private final Context mContext;
    private final String mProcessName;
    private volatile boolean mForegroundStartupFinished;

    private ProcessManager(Context context) {
        mContext = context;
        mProcessName = ProcessUtil.getCurrentProcessName(context);
    }

    public static synchronized void initialize(Context context) {
        sInst = new ProcessManager(context);
    }

    public static ProcessManager getInst() {
        return sInst;
    }

    public boolean isMainProcess() {
        return TextUtils.equals(mProcessName, mContext.getPackageName());
    }

    public boolean isCtRemoteProcess() {
        return TextUtils.equals(mProcessName, getRemoteProcessName());
    }

    /**
     * 0 while the remote process is not running.
     */
    public int getRemotePid() {
        return ProcessUtil.getPid(mContext, getRemoteProcessName());
    }

    private String getRemoteProcessName() {
        return mContext.getPackageName() + REMOTE_PROCESS_SUFFIX;
    }

    public void onAppForeground() {
        TLog.i(TAG, "app foreground, process=[%s]", mProcessName);
    }

    public void onAppBackground() {
        TLog.i(TAG, "app background, process=[%s]", mProcessName);
    }

    /**
     * Set by the startup activity once its first screen is up.
     */
    public void onForegroundStartupFinished() {
        mForegroundStartupFinished = true;
    }

    public boolean isForegroundStartupFinished() {
        return mForegroundStartupFinished;
    }
}

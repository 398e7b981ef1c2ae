/*
 * Reports to LockScreenUtil whether this activity is visible: the flag is set in onResume and
 * cleared in onPause.
 */
package com.daltedex.smartdialer.feeds.lockscreen;

import android.app.Activity;

public class LockScreenActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        LockScreenUtil.setLockScreenActivityForeground(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LockScreenUtil.setLockScreenActivityForeground(false);
    }
}

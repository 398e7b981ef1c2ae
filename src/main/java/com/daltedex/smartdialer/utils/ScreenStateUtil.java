/*
 * Asks the system keyguard service, through the application context, whether the device is locked
 * right now; each call asks again, with nothing cached.
 */
package com.daltedex.smartdialer.utils;

import android.app.KeyguardManager;
import android.content.Context;

import com.daltedex.smartdialer.TPApplication;

public class ScreenStateUtil {

    /**
     * True while the keyguard (lock screen) is showing.
     */
    public static boolean isKeyguardRestricted() {
        KeyguardManager km = (KeyguardManager) TPApplication.getAppContext()
                .getSystemService(Context.KEYGUARD_SERVICE);
        return km.isKeyguardLocked();
    }
}

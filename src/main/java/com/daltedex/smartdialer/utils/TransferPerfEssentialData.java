/*
 * Runs the migration until one pass completes, guarded by a flag kept in the essential prefs.
 */
package com.daltedex.smartdialer.utils;

import android.text.TextUtils;

import com.daltedex.dialer.base.pref.PrefEssentialUtil;
import com.daltedex.dialer.base.pref.PrefUtil;

/**
 * Moves the account keys that older versions kept in the ordinary prefs over to the essential
 * prefs, once.
 */
public class TransferPerfEssentialData {
    private static final String KEY_TRANSFERRED = "essential_data_transferred";
    private static final String[] ESSENTIAL_KEYS = {"seattle_tp_cookie", "seattle_tp_secret", "account_user_id"};

    public static void checkTransferData() {
        if (PrefEssentialUtil.getKeyBoolean(KEY_TRANSFERRED, false)) {
            return;
        }
        for (String key : ESSENTIAL_KEYS) {
            String value = PrefUtil.getKeyString(key, "");
            if (!TextUtils.isEmpty(value)) {
                // An essential value already present wins; the old copy is deleted either way.
                if (TextUtils.isEmpty(PrefEssentialUtil.getKeyString(key, ""))) {
                    PrefEssentialUtil.setKey(key, value);
                }
                PrefUtil.deleteKey(key);
            }
        }
        // Set only after the loop, so a run cut short repeats next time; keys already moved then
        // read empty and are skipped.
        PrefEssentialUtil.setKey(KEY_TRANSFERRED, true);
    }
}

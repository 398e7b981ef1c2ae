package com.daltedex.smartdialer.tools;

import android.text.TextUtils;

import com.daltedex.dialer.base.pref.PrefEssentialUtil;

import java.util.UUID;

public class Activator {
    private static final String KEY_UNIQUE_IDENTIFIER = "unique_identifier";

    /**
     * A random id made on first use and kept for the install.
     */
    public static synchronized String getUniqueIdentifier() {
        String id = PrefEssentialUtil.getKeyString(KEY_UNIQUE_IDENTIFIER, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            PrefEssentialUtil.setKey(KEY_UNIQUE_IDENTIFIER, id);
        }
        return id;
    }
}

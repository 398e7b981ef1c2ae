/*
 * Reads the channel from manifest meta-data through the commercial ManifestMetaInfoUtil and
 * compares it against one fixed code.
 */
package com.daltedex.smartdialer.utils;

import android.content.Context;

import com.daltedex.smartdialer.TPApplication;
import com.daltedex.smartdialer.commercial.ManifestMetaInfoUtil;

/**
 * The distribution channel, from the CHANNEL_CODE meta-data of the manifest.
 */
public class ChannelCodeUtils {
    private static final String META_CHANNEL_CODE = "CHANNEL_CODE";
    /**
     * Without CHANNEL_CODE the code is "010000", so isGoogleChannel answers false.
     */
    private static final String DEFAULT_CHANNEL_CODE = "010000";
    private static final String GOOGLE_CHANNEL_CODE = "010100";

    public static String getChannelCode(Context context) {
        return ManifestMetaInfoUtil.getMetaString(context, META_CHANNEL_CODE, DEFAULT_CHANNEL_CODE);
    }

    public static boolean isGoogleChannel() {
        // Uses the application context, so callers need no context of their own.
        return GOOGLE_CHANNEL_CODE.equals(getChannelCode(TPApplication.getAppContext()));
    }
}

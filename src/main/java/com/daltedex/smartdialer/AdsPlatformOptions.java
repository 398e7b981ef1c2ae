package com.daltedex.smartdialer;

import android.content.Context;

/**
 * What the host hands the ad platforms at install; the ad stand-in reads nothing of it.
 */
public class AdsPlatformOptions {

    public AdsPlatformOptions(Context context) {
    }
}

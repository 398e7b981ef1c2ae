package com.daltedex.smartdialer;

import android.content.Context;

import com.daltedex.smartdialer.utils.ChannelCodeUtils;

/**
 * What the host tells the ad platforms at install: its package and distribution channel.
 */
public class AdsPlatformOptions {
    public final String packageName;
    public final String channelCode;

    public AdsPlatformOptions(Context context) {
        packageName = context.getPackageName();
        channelCode = ChannelCodeUtils.getChannelCode(context);
    }
}

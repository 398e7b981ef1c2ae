package com.daltedex.smartdialer;

import android.content.Context;

/**
 * From Android O on, background services must be bound from the app instead of started. This game
 * app declares no services of its own, so there is nothing to bind.
 */
public class AndroidOAdapter {

    public static void bindAllService(Context context) {
    }
}

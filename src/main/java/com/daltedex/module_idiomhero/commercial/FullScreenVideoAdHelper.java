/*
 * Plays a video of one ad unit by handing owner and list to the shared play method, which answers
 * the set callback on the main thread.
 */
package com.daltedex.module_idiomhero.commercial;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Full-screen video shown between screens, with no reward.
 */
public class FullScreenVideoAdHelper extends VideoAdHelper {

    public FullScreenVideoAdHelper(Context context, int tu) {
        super(context, tu);
    }

    public void startShowAD(View owner, List list) {
        play(owner, list);
    }
}

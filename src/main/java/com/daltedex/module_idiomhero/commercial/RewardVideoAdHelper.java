package com.daltedex.module_idiomhero.commercial;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Reward video: the caller grants its reward on onVideoClosed.
 */
public class RewardVideoAdHelper extends VideoAdHelper {

    public RewardVideoAdHelper(Context context, int tu) {
        super(context, tu);
    }

    /**
     * owner and list are handed back to the callback unchanged.
     */
    public void startRewardAD(View owner, List list) {
        play(owner, list);
    }
}

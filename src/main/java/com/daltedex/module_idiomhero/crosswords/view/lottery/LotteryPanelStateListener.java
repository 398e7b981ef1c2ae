package com.daltedex.module_idiomhero.crosswords.view.lottery;

import android.view.View;

public interface LotteryPanelStateListener {
    /** The action button was tapped while the panel was idle. */
    void onPanelStateStart(View view);

    /** The highlight has come to rest on the cell given to tryToStop. */
    void onPanelStateStop();
}

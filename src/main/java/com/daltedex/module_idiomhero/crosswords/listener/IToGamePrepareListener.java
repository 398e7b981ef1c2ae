package com.daltedex.module_idiomhero.crosswords.listener;

public interface IToGamePrepareListener {

    /**
     * Back to the prepare page: step 1 from the knocked-out or time-up dialog, 2 after a plain
     * reward and 3 after a doubled one.
     */
    void onToGamePrepare(int step);
}

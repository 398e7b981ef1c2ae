package com.daltedex.module_idiomhero.crosswords.listener;

public interface ICompeteRunningListener {

    /** One question answered, right or wrong. */
    void onCompeteOneStep(boolean isSuccess);
}

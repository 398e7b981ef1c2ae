package com.daltedex.module_idiomhero.crosswords.listener;

public interface IGameContinueListener {

    /** gainType 1: go on after a wrong answer; 2: go on with 30 more seconds after time ran out. */
    void onGameContinue(int gainType);
}

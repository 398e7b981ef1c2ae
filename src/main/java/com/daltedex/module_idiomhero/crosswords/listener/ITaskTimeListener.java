package com.daltedex.module_idiomhero.crosswords.listener;

public interface ITaskTimeListener {

    /** The seconds left, told once a second; 0 when time is up. */
    void onTimeChanged(int totalSeconds);
}

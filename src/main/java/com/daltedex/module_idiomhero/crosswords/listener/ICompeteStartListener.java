/*
 * Lets a listener learn that a contest game has just started.
 */
package com.daltedex.module_idiomhero.crosswords.listener;

public interface ICompeteStartListener {

    void onGameStart();
}

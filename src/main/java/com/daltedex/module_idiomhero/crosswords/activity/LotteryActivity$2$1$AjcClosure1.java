/*
 * Runs the icon-ad click body of LotteryActivity$2$1. It reads the listener, view and join point
 * from its stored state, in the order onClick packs them.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class LotteryActivity$2$1$AjcClosure1 extends AroundClosure {
  public LotteryActivity$2$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    LotteryActivity$2$1.onClick_aroundBody0((LotteryActivity$2$1) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
    return null;
  }
}

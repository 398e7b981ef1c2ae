/*
 * Around-advice closure for LotteryActivity$15's onClick: run takes listener, clicked View and
 * JoinPoint from state, in that order, and calls onClick_aroundBody0.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class LotteryActivity$15$AjcClosure1 extends AroundClosure {
    public LotteryActivity$15$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LotteryActivity$15.onClick_aroundBody0((LotteryActivity$15) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}

/*
 * Around-advice closure for LotteryActivity$14's onClick: run reads listener, clicked View and
 * JoinPoint from state, in that order, and calls onClick_aroundBody0.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class LotteryActivity$14$AjcClosure1 extends AroundClosure {
    public LotteryActivity$14$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LotteryActivity$14.onClick_aroundBody0((LotteryActivity$14) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}

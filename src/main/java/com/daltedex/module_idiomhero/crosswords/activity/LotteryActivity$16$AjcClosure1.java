/*
 * Around-advice closure for LotteryActivity$16's onClick: run casts state to listener, clicked
 * View and JoinPoint, in that order, and calls onClick_aroundBody0.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class LotteryActivity$16$AjcClosure1 extends AroundClosure {
    public LotteryActivity$16$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        LotteryActivity$16.onClick_aroundBody0((LotteryActivity$16) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}

/*
 * Around-advice closure for GuessDoneActivity$2's onClick: run reads listener, clicked View and
 * JoinPoint from state, in that order, and calls onClick_aroundBody0.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class GuessDoneActivity$2$AjcClosure1 extends AroundClosure {
    public GuessDoneActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        GuessDoneActivity$2.onClick_aroundBody0((GuessDoneActivity$2) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}

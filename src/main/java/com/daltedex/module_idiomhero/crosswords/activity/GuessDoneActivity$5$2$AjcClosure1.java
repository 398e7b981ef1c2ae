/*
 * Unpacks the state array in the order onClick packed it (listener, view, join point) and runs the
 * click body; any other order would fail the casts.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class GuessDoneActivity$5$2$AjcClosure1 extends AroundClosure {
    public GuessDoneActivity$5$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        GuessDoneActivity$5$2.onClick_aroundBody0((GuessDoneActivity$5$2) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}

/*
 * Around-advice closure for CompeteActivity$1's onClick: run takes the listener, the clicked View
 * and the JoinPoint from state, in that order, and calls onClick_aroundBody0.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class CompeteActivity$1$AjcClosure1 extends AroundClosure {
    public CompeteActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CompeteActivity$1.onClick_aroundBody0((CompeteActivity$1) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}

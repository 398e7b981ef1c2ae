/*
 * Runs HomeFragment$32$1.onClick_aroundBody0 with the listener, view and join point from its state
 * array.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class HomeFragment$32$1$AjcClosure1 extends AroundClosure {
    public HomeFragment$32$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Values come from the constructor's array at indexes 0 to 2, not from the args parameter.
        HomeFragment$32$1.onClick_aroundBody0((HomeFragment$32$1) state[0], (View) state[1],
                (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}

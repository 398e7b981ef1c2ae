/*
 * Runs HomeFragment$5.onClick_aroundBody0 with the values stored in the closure's state array.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class HomeFragment$5$AjcClosure1 extends AroundClosure {
    public HomeFragment$5$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The indexes 0, 1 and 2 must match the array order HomeFragment$5.onClick builds.
        HomeFragment$5.onClick_aroundBody0((HomeFragment$5) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}

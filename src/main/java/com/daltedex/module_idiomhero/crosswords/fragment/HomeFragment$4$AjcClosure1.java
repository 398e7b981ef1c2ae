/*
 * Holds a target, a View and a join point in an AspectJ AroundClosure, and runs HomeFragment$4's
 * click body with them.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class HomeFragment$4$AjcClosure1 extends AroundClosure {
    public HomeFragment$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The values come from state, the array given to the constructor, not from run's own args.
        HomeFragment$4.onClick_aroundBody0((HomeFragment$4) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}

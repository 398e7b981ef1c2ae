package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class HomeFragment$5$AjcClosure1 extends AroundClosure {
    public HomeFragment$5$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        // state holds the listener, the view and the join point in that order, matching the casts.
        Object[] objArr2 = this.state;
        HomeFragment$5.onClick_aroundBody0((HomeFragment$5) objArr2[0], (View) objArr2[1], (org.aspectj.lang.JoinPoint) objArr2[2]);
        return null;
    }
}

package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class GuessDoneActivity$3$AjcClosure1 extends AroundClosure {
    public GuessDoneActivity$3$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        GuessDoneActivity$3.onClick_aroundBody0((GuessDoneActivity$3) objArr2[0], (View) objArr2[1], (org.aspectj.lang.JoinPoint) objArr2[2]);
        return null;
    }
}

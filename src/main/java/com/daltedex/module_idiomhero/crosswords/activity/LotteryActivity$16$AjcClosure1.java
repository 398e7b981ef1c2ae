package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class LotteryActivity$16$AjcClosure1 extends AroundClosure {
    public LotteryActivity$16$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        LotteryActivity$16.onClick_aroundBody0((LotteryActivity$16) objArr2[0], (View) objArr2[1], (org.aspectj.lang.JoinPoint) objArr2[2]);
        return null;
    }
}

/*
 * Click listener for the back button of CompeteActivity, wired through AspectJ: the static
 * join-point descriptor for onClick is built once at class load, and each click packages the
 * listener, view and join point into a closure handed to a tracing hook.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class CompeteActivity$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final CompeteActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CompeteActivity.java", CompeteActivity$1.class);
        // Describes the public execution of onClick(View v) returning void; the trailing 115 is
        // passed as given.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.CompeteActivity$1", "android.view.View", "v", "", "void"), 115);
    }

    CompeteActivity$1(CompeteActivity competeActivity) {
        this.activity = competeActivity;
    }

    /**
     * Holds the click's own action, asking the owning activity to run doQuit.
     */
    static final void onClick_aroundBody0(CompeteActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.doQuit();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b.a().a(new CompeteActivity$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}

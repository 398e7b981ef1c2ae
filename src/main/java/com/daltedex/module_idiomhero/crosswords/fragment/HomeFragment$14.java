/*
 * Handles a click by calling the fragment's mGuessEntryClick. onClick hands the tracer a closure
 * built from the listener, the clicked view and a join point, and onClick_aroundBody0 holds the
 * click step.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class HomeFragment$14 implements View.OnClickListener {
    /**
     * Shared by every instance and assigned in the static block before the class can be used.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final HomeFragment fragment;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeFragment.java", HomeFragment$14.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$14",
                "android.view.View", "view", "", "void"), 473);
    }

    HomeFragment$14(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    // The click body runs through the auto-track aspect.
    @Override
    public void onClick(View view) {
        // The argument array order is listener, view, join point.
        HomeFragment$14$AjcClosure1 closure = new HomeFragment$14$AjcClosure1(
                new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)});
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        tracer.a(closure.linkClosureAndJoinPoint(69648));
    }

    /**
     * The view and join point arguments are not used.
     */
    static final void onClick_aroundBody0(HomeFragment$14 self, View view, JoinPoint joinPoint) {
        self.fragment.mGuessEntryClick();
    }
}

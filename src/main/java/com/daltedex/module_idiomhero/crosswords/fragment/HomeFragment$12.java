package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.a.b.b;
import org.aspectj.lang.a;

/**
 * A second listener that forwards to mPetsEntryClick, like HomeFragment$11.
 */
class HomeFragment$12 implements View.OnClickListener {
    private static a.a_2 ajc$tjp_0 = null;
    final HomeFragment fragment;

    static {
        ajc$preClinit();
    }

    /**
     * Fills ajc$tjp_0 once at class load, before any click can read it.
     */
    private static void ajc$preClinit() {
        b factory = new b("HomeFragment.java", HomeFragment$12.class);
        ajc$tjp_0 = factory.a("method-execution",
                factory.a("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$12",
                "android.view.View", "v", "", "void"), 437);
    }

    HomeFragment$12(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    // The click body runs through the auto-track aspect.
    @Override
    public void onClick(View view) {
        HomeFragment$12$AjcClosure1 homeFragment$12$AjcClosure1 = new HomeFragment$12$AjcClosure1(
                new Object[]{this, view, b.a(ajc$tjp_0, this, this, view)});
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        tracer.a(homeFragment$12$AjcClosure1.linkClosureAndJoinPoint(69648));
    }

    /**
     * Keep this in step with HomeFragment$11 if the entry's click behaviour changes.
     */
    static final void onClick_aroundBody0(HomeFragment$12 homeFragment$12, View view, a joinPoint) {
        homeFragment$12.fragment.mPetsEntryClick();
    }
}

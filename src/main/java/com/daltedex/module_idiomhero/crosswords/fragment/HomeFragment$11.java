package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import org.aspectj.a.b.b;
import org.aspectj.lang.a;

/**
 * Keeps its HomeFragment; a click only forwards to mPetsEntryClick.
 */
class HomeFragment$11 implements View.OnClickListener {
    private static a.a_2 ajc$tjp_0 = null;
    final HomeFragment fragment;

    static {
        ajc$preClinit();
    }

    /**
     * Fills ajc$tjp_0 once at class load, and onClick reads it.
     */
    private static void ajc$preClinit() {
        b factory = new b("HomeFragment.java", HomeFragment$11.class);
        ajc$tjp_0 = factory.a("method-execution",
                factory.a("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$11",
                "android.view.View", "v", "", "void"), 428);
    }

    HomeFragment$11(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    // The click body runs through the auto-track aspect.
    @Override
    public void onClick(View view) {
        HomeFragment$11$AjcClosure1 homeFragment$11$AjcClosure1 = new HomeFragment$11$AjcClosure1(
                new Object[]{this, view, b.a(ajc$tjp_0, this, this, view)});
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        tracer.a(homeFragment$11$AjcClosure1.linkClosureAndJoinPoint(69648));
    }

    /**
     * HomeFragment$12 calls the same method, so both listeners open the same entry.
     */
    static final void onClick_aroundBody0(HomeFragment$11 homeFragment$11, View view, a joinPoint) {
        homeFragment$11.fragment.mPetsEntryClick();
    }
}

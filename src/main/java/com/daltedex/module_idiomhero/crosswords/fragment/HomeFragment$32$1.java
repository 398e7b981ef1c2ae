package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.daltedex.ads.platform.AD;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * Click listener for the one shown image ad it was bound to.
 */
class HomeFragment$32$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final AD ad;
    final HomeFragment$32 parent;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeFragment.java", HomeFragment$32$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$32$1",
                "android.view.View", "v", "", "void"), 1352);
    }

    /**
     * The parent listener gives access to the fragment's ad helper and container.
     */
    HomeFragment$32$1(HomeFragment$32 parent, AD ad) {
        this.parent = parent;
        this.ad = ad;
    }

    // The click body runs through the auto-track aspect.
    @Override
    public void onClick(View view) {
        HomeFragment$32$1$AjcClosure1 closure = new HomeFragment$32$1$AjcClosure1(
                new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)});
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        tracer.a(closure.linkClosureAndJoinPoint(69648));
    }

    /**
     * Reports the click for this ad, then fetches another. If that fetch ends in onImageSuccess, a
     * new listener replaces this one.
     */
    static final void onClick_aroundBody0(HomeFragment$32$1 self, View view, JoinPoint joinPoint) {
        self.parent.fragment.mIconAdHelper.click(self.parent.fragment.mIconAdContainer, self.ad);
        self.parent.fragment.mIconAdHelper.fetchAd();
    }
}

/*
 * Handles a home-screen button click by playing the enter sound, recording a "key_click_qudati"
 * count under MATRIX_PATH and calling the fragment's startGame. onClick does none of this
 * directly: it wraps the listener, the view and a join point in a closure and passes it to the
 * tracer, while onClick_aroundBody0 holds the click steps.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class HomeFragment$10 implements View.OnClickListener {
    /**
     * Filled once by the static initializer, so it is set before any onClick builds a join point
     * from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final HomeFragment fragment;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeFragment.java", HomeFragment$10.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$10",
                "android.view.View", "v", "", "void"), 417);
    }

    HomeFragment$10(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    // The click body runs through the auto-track aspect.
    @Override
    public void onClick(View view) {
        HomeFragment$10$AjcClosure1 closure = new HomeFragment$10$AjcClosure1(
                new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)});
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        tracer.a(closure.linkClosureAndJoinPoint(69648));
    }

    /**
     * Sound, stat, then startGame; the join point argument is not read.
     */
    static final void onClick_aroundBody0(HomeFragment$10 self, View view, JoinPoint joinPoint) {
        SoundManager.getSoundManager().playClickEnter();
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_qudati", 1);
        self.fragment.startGame();
    }
}

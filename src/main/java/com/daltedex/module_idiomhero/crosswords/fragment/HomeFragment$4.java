/*
 * Handles the lottery entry click by recording "lottery_home_access_click" under MATRIX_PATH and
 * opening the lottery screen through IntentUtils with the fragment's activity. onClick does not
 * run these steps itself: it builds a closure of the listener, view and join point and hands it to
 * the tracer, and onClick_aroundBody0 holds the steps.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.utils.IntentUtils;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class HomeFragment$4 implements View.OnClickListener {
    /**
     * Shared by every instance and assigned in the static block before the class can be used.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final HomeFragment fragment;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeFragment.java", HomeFragment$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$4",
                "android.view.View", "view", "", "void"), 289);
    }

    HomeFragment$4(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    // The click body runs through the auto-track aspect.
    @Override
    public void onClick(View view) {
        // The argument array order is listener, view, join point.
        HomeFragment$4$AjcClosure1 closure = new HomeFragment$4$AjcClosure1(
                new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)});
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        tracer.a(closure.linkClosureAndJoinPoint(69648));
    }

    /**
     * The stat is recorded before navigation, so the click counts even if opening the screen
     * fails.
     */
    static final void onClick_aroundBody0(HomeFragment$4 self, View view, JoinPoint joinPoint) {
        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_home_access_click", 1);
        IntentUtils.gotoLotteryActivity(self.fragment.getActivity());
    }
}

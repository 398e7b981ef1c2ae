/*
 * Handles the settings button by opening the fragment's settings menu layout, with a click sound
 * and a "key_click_setting" stat. The menu logic sits in onClick_aroundBody0, which onClick
 * reaches through a closure of the listener, view and join point given to the tracer.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class HomeFragment$7 implements View.OnClickListener {
    /**
     * Shared by every instance and assigned in the static block before the class can be used.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final HomeFragment fragment;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeFragment.java", HomeFragment$7.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$7",
                "android.view.View", "v", "", "void"), 350);
    }

    HomeFragment$7(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    // The click body runs through the auto-track aspect.
    @Override
    public void onClick(View view) {
        // The argument array order is listener, view, join point.
        HomeFragment$7$AjcClosure1 closure = new HomeFragment$7$AjcClosure1(
                new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)});
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        tracer.a(closure.linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(HomeFragment$7 self, View view, JoinPoint joinPoint) {
        // Only acts while the menu is hidden, so clicks while it shows play no sound, call show
        // again or record a stat.
        if (!self.fragment.mSettingMenuLayout.isShow()) {
            SoundManager.getSoundManager().playClickEnter();
            self.fragment.mSettingMenuLayout.show();
            StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_setting", 1);
        }
    }
}

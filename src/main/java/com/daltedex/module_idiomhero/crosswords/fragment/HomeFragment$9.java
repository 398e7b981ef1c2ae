/*
 * Handles the level-up unlock button. It disables the button, stops its scale animation, clears
 * the first-unlock flag, calls TitleManager.upgrade with the current level and plays the upgrade
 * view's animation. A HomeFragment$9$1 posted 1500 ms later re-enables the button and refreshes
 * data. onClick reaches these steps through a closure given to the tracer.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class HomeFragment$9 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final HomeFragment fragment;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeFragment.java", HomeFragment$9.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$9",
                "android.view.View", "v", "", "void"), 391);
    }

    HomeFragment$9(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    // The click body runs through the auto-track aspect.
    @Override
    public void onClick(View view) {
        // The argument array order is listener, view, join point.
        HomeFragment$9$AjcClosure1 closure = new HomeFragment$9$AjcClosure1(
                new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)});
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        tracer.a(closure.linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(HomeFragment$9 self, View view, JoinPoint joinPoint) {
        // Disabled first so repeat taps do nothing during the upgrade. Only HomeFragment$9$1 turns
        // it back on, and it is posted only when heroLevelUpgradeView is non-null.
        self.fragment.imgLevelupUnlock.setEnabled(false);
        SoundManager.getSoundManager().playClickEnter();
        // Stored as false so the first-unlock state is cleared from this click on.
        PrefUtil.setKey("KEY_FIRST_UNLOCK", false);
        self.fragment.imgLevelupUnlock.clearAnimation();
        // The null check covers the case where no scale animation was ever created.
        if (self.fragment.mScaleAnimation != null) {
            self.fragment.mScaleAnimation.cancel();
        }
        // Upgrades using currentLevel as it stands at click time.
        TitleManager.getInstance().upgrade(self.fragment.currentLevel);
        if (self.fragment.heroLevelUpgradeView != null) {
            self.fragment.heroLevelUpgradeView.playAnimation();
            // The 1500 ms delay lets the animation play before the button is re-enabled and
            // setupData runs.
            self.fragment.heroLevelUpgradeView.postDelayed(new HomeFragment$9$1(self), 1500);
        }
    }
}

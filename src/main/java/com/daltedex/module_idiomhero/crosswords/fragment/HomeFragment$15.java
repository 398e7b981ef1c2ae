/*
 * Handles the skin-change entry click. It opens the skin dialog or an unlock prompt depending on a
 * saved flag and the fragment's level, then refreshes the red-dot tag from SkinStatusManager. The
 * click steps live in onClick_aroundBody0, which onClick reaches through a closure given to the
 * tracer.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.manager.SoundManager;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class HomeFragment$15 implements View.OnClickListener {
    /**
     * Assigned once in the static block, so it is set before onClick runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final HomeFragment fragment;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeFragment.java", HomeFragment$15.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$15",
                "android.view.View", "v", "", "void"), 483);
    }

    HomeFragment$15(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    // The click body runs through the auto-track aspect.
    @Override
    public void onClick(View view) {
        HomeFragment$15$AjcClosure1 closure = new HomeFragment$15$AjcClosure1(
                new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)});
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        tracer.a(closure.linkClosureAndJoinPoint(69648));
    }

    /**
     * Sound and log come first, then the dialog choice, the tag refresh, the saved flag and the
     * stat.
     */
    static final void onClick_aroundBody0(HomeFragment$15 self, View view, JoinPoint joinPoint) {
        SoundManager.getSoundManager().playClickEnter();
        TLog.i(HomeFragment.class, "click change skin");
        // The dialog opens if "key_skin_unlock" is true or currentLevel is at least 5. For
        // example, with the flag false, level 4 shows the unlock prompt and level 5 opens
        // ChangeSkinDialogFragment at index 0.
        if (PrefUtil.getKeyBoolean("key_skin_unlock", false) || self.fragment.currentLevel >= 5) {
            ChangeSkinDialogFragment.newInstance(0).show(self.fragment.getFragmentManager(), "ChangeSkinDialogFragment");
        } else {
            self.fragment.showSkinUnlockDialog();
        }
        // This runs on both branches, so the tag reflects the current unlock state even when only
        // the prompt was shown.
        if (SkinStatusManager.getInstance().getAllUnlocked()) {
            self.fragment.mIconTag.setVisibility(View.GONE);
        } else {
            self.fragment.mIconTag.setImageResource(R.drawable.idiom_red_dot);
            self.fragment.mIconTag.setVisibility(View.VISIBLE);
        }
        // Set after either branch, so one click marks the tag as seen whether or not the dialog
        // opened.
        PrefUtil.setKey("SHOW_CHANGE_SKIN_TAG", true);
        StatRecorder.record("idiomsword_skin", "SKIN_HOME_ENTRY_CLICK", 1);
    }
}

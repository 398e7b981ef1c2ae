/*
 * Handles the level-select click. It records a stat, then opens the level list if the fragment's
 * isNetWorkingOK flag is set, or otherwise plays an error sound and shows a NetErrorDialog. The
 * steps sit in onClick_aroundBody0, which onClick reaches through a closure given to the tracer.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.IntentUtils;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class HomeFragment$8 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final HomeFragment fragment;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeFragment.java", HomeFragment$8.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.fragment.HomeFragment$8",
                "android.view.View", "v", "", "void"), 363);
    }

    HomeFragment$8(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    // The click body runs through the auto-track aspect.
    @Override
    public void onClick(View view) {
        // The argument array order is listener, view, join point.
        HomeFragment$8$AjcClosure1 closure = new HomeFragment$8$AjcClosure1(
                new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)});
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        tracer.a(closure.linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(HomeFragment$8 self, View view, JoinPoint joinPoint) {
        // Recorded before the network check, so every click is counted, including ones that end at
        // the error dialog.
        StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_select_level_times", "1");
        // With isNetWorkingOK false the method always returns here and never opens the level list.
        // The dialog appears only if the activity is alive.
        if (!self.fragment.isNetWorkingOK) {
            if (ContextUtil.activityIsAlive(self.fragment.getActivity())) {
                SoundManager.getSoundManager().playNetworkError();
                NetErrorDialog netErrorDialog = new NetErrorDialog(self.fragment.getActivity());
                // The dialog's listener is a HomeFragment$8$1 holding this click listener.
                netErrorDialog.setOnListener(new HomeFragment$8$1(self));
                netErrorDialog.show();
            }
            return;
        }
        // Navigation is requested before the enter sound plays.
        IntentUtils.gotoLevelList(self.fragment.getActivity());
        SoundManager.getSoundManager().playClickEnter();
    }
}

/*
 * Handles the tap on the result screen's home button: it plays the click sound, sends the user
 * home and records whether the round was solved. onClick builds an AspectJ join point for the call
 * and packs the listener, the view and that join point, in that order, into the closure handed to
 * the tracer. The real work sits in onClick_aroundBody0, which takes the listener as an explicit
 * argument. The static initializer fills ajc$tjp_0 before any click can happen, so makeJP always
 * gets its static part.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.IntentUtils;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class GuessDoneActivity$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * Activity that owns the buttons; mDoneLevel is read from it at click time, not captured when
     * the listener is made.
     */
    final GuessDoneActivity activity;

    GuessDoneActivity$1(GuessDoneActivity activity) {
        this.activity = activity;
    }

    /**
     * An mDoneLevel of 8 counts as solved, as on the activity's result screen, so a level of 5
     * records "fail". The user is sent home before the stat is recorded.
     */
    static final void onClick_aroundBody0(GuessDoneActivity$1 ajc$this, View view, JoinPoint ajc$tjp_0) {
        SoundManager.getSoundManager().playClickEnter();
        IntentUtils.goToHome(ajc$this.activity);
        if (ajc$this.activity.mDoneLevel == 8) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "guess_done_click_home", "success");
        } else {
            StatRecorder.record(StatConstants.MATRIX_PATH, "guess_done_click_home", "fail");
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("GuessDoneActivity.java",
                com.daltedex.module_idiomhero.crosswords.activity.GuessDoneActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.GuessDoneActivity$1", "android.view.View", "view", "",
                        "void"), 106);
    }

    static {
        ajc$preClinit();
    }

    // Runs the click body through the autotrack tracer.
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] os = {this, view, joinPoint};
        tracer.a(new GuessDoneActivity$1$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }
}

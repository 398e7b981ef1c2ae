/*
 * Handles the play-again tap. It disables the button, posts a runnable on it to run 800 ms later,
 * plays the click sound, starts a new guessing round for the server date the activity holds, and
 * closes the result screen. Clicks are dispatched through a join point and closure in the same way
 * as the other result-screen listeners, with the body in onClick_aroundBody0.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.IntentUtils;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class GuessDoneActivity$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final GuessDoneActivity activity;

    GuessDoneActivity$2(GuessDoneActivity activity) {
        this.activity = activity;
    }

    // Runs the click body through the autotrack tracer.
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] os = {this, view, joinPoint};
        tracer.a(new GuessDoneActivity$2$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(GuessDoneActivity$2 ajc$this, View view, JoinPoint ajc$tjp_0) {
        // A disabled view delivers no further clicks, so a quick double tap cannot start two
        // rounds before finish takes effect.
        ajc$this.activity.mAgainIv.setEnabled(false);
        ajc$this.activity.mAgainIv.postDelayed(new GuessDoneActivity$2$1(ajc$this), 800);
        SoundManager.getSoundManager().playClickEnter();
        // mServerDate stays null until the activity's server-date request succeeds, and whatever
        // it holds at tap time is passed on unchanged.
        IntentUtils.gotoGuessIdiom(ajc$this.activity, ajc$this.activity.mServerDate);
        ajc$this.activity.finish();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("GuessDoneActivity.java",
                com.daltedex.module_idiomhero.crosswords.activity.GuessDoneActivity$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.GuessDoneActivity$2", "android.view.View", "view", "",
                        "void"), 124);
    }

    static {
        ajc$preClinit();
    }
}

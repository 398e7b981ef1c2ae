/*
 * Handles a tap on the gain-chance button, which is shown when no guesses are left. When online,
 * it shows a long toast and asks the activity's reward-ad helper to start a reward video anchored
 * on that button. When offline, it opens the activity's network error dialog instead. In both
 * cases it then records a click stat marked by whether the round was solved. Clicks are dispatched
 * through a join point and closure like the other listeners, with the body in onClick_aroundBody0.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;
import android.widget.Toast;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class GuessDoneActivity$3 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final GuessDoneActivity activity;

    GuessDoneActivity$3(GuessDoneActivity activity) {
        this.activity = activity;
    }

    // Runs the click body through the autotrack tracer.
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] os = {this, view, joinPoint};
        tracer.a(new GuessDoneActivity$3$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(GuessDoneActivity$3 ajc$this, View view, JoinPoint ajc$tjp_0) {
        SoundManager.getSoundManager().playClickEnter();
        if (NetworkUtil.isConnected(ajc$this.activity)) {
            Toast.makeText(ajc$this.activity, "看完一小段视频，即可领取奖励哦", Toast.LENGTH_LONG).show();
            // What happens after the video depends on the callback the activity registered on
            // mAdHelper: closing the video starts a new round with the server date and finishes
            // the activity.
            ajc$this.activity.mAdHelper.startRewardAD(ajc$this.activity.mGainIv, null);
        } else {
            ajc$this.activity.showNetErrorDialog();
        }
        // The stat is recorded after both branches, so an offline tap is still counted; an
        // mDoneLevel of 8 records "success" and anything else records "fail".
        if (ajc$this.activity.mDoneLevel == 8) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "guess_done_click_again", "success");
        } else {
            StatRecorder.record(StatConstants.MATRIX_PATH, "guess_done_click_again", "fail");
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("GuessDoneActivity.java",
                com.daltedex.module_idiomhero.crosswords.activity.GuessDoneActivity$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.GuessDoneActivity$3", "android.view.View", "view", "",
                        "void"), 142);
    }

    static {
        ajc$preClinit();
    }
}

/*
 * Handles a tap on the native ad container by reporting it to the activity's ad presenter,
 * together with the ad this listener was built for. The renderer creates a new instance for each
 * ad it shows, so the ad held here is the one on screen when the listener was set. Clicks are
 * dispatched through a join point and closure, which casts its state back to this class, the view
 * and the join point.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.ads.platform.AD;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class GuessDoneActivity$5$2 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final GuessDoneActivity$5 listener;
    final AD ad;

    GuessDoneActivity$5$2(GuessDoneActivity$5 listener, AD ad) {
        this.listener = listener;
        this.ad = ad;
    }

    // Runs the click body through the autotrack tracer.
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] os = {this, view, joinPoint};
        tracer.a(new GuessDoneActivity$5$2$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }

    static final void onClick_aroundBody0(GuessDoneActivity$5$2 ajc$this, View v, JoinPoint ajc$tjp_0) {
        // The presenter is read when the click happens, so it is checked for null at that point
        // before the click is reported.
        if (ajc$this.listener.activity.streamPresenter != null)
            ajc$this.listener.activity.streamPresenter.onNativeClicked(ajc$this.listener.activity.mAdView, ajc$this.ad);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("GuessDoneActivity.java",
                com.daltedex.module_idiomhero.crosswords.activity.GuessDoneActivity$5$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.GuessDoneActivity$5$2", "android.view.View", "v", "",
                        "void"), 214);
    }

    static {
        ajc$preClinit();
    }
}

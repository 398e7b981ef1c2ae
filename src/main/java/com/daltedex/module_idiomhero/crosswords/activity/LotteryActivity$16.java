/*
 * Click listener that starts the activity's video-ad flow through showVideoAd. The call is wrapped
 * in a closure and join point passed to the tracer.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class LotteryActivity$16 implements View.OnClickListener {
    /**
     * Shared join-point descriptor, filled by ajc$preClinit when the class loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final LotteryActivity activity;

    static {
        ajc$preClinit();
    }

    // 注册埋点切入点
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("LotteryActivity.java", LotteryActivity$16.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$16",
                "android.view.View", "v", "", "void"), 997);
    }

    LotteryActivity$16(LotteryActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is passed unchanged to showVideoAd.
     */
    static final void onClick_aroundBody0(LotteryActivity$16 self, View view, JoinPoint joinPoint) {
        // All behaviour lives in LotteryActivity.showVideoAd; this listener keeps no state beyond
        // the activity reference.
        self.activity.showVideoAd(view);
    }

    @Override
    public void onClick(View view) {
        // 交由埋点切面执行点击逻辑
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, view, joinPoint};
        // The closure, linked with its join point, goes to the tracer from
        // com.cloud.autotrack.tracer.aspect.b.a(); onClick never calls the body directly.
        tracer.a(new LotteryActivity$16$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}

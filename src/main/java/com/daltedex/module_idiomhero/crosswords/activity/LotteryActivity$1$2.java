/*
 * Handles clicks on the native ad view. onClick builds an AspectJ join point, wraps the click body
 * in LotteryActivity$1$2$AjcClosure1 and passes it to the tracer returned by
 * com.cloud.autotrack.tracer.aspect.b.a(). The body, onClick_aroundBody0, reports the click and
 * this listener's ad to the stream presenter.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.ads.platform.AD;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class LotteryActivity$1$2 implements View.OnClickListener {
    /**
     * Static descriptor of onClick's execution, filled once in the static initializer before any
     * instance exists; makeJP reads it on each click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final LotteryActivity$1 parent;
    final AD ad;

    static {
        ajc$preClinit();
    }

    // 注册埋点切入点
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("LotteryActivity.java", LotteryActivity$1$2.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$1$2",
                "android.view.View", "v", "", "void"), 225);
    }

    LotteryActivity$1$2(LotteryActivity$1 parent, AD ad) {
        this.parent = parent;
        this.ad = ad;
    }

    /**
     * Reports nothing when the activity's streamPresenter is null.
     */
    static final void onClick_aroundBody0(LotteryActivity$1$2 self, View v, JoinPoint joinPoint) {
        if (self.parent.activity.streamPresenter != null) {
            self.parent.activity.streamPresenter.onNativeClicked(self.parent.activity.mAdView, self.ad);
        }
    }

    @Override
    public void onClick(View v) {
        // 交由埋点切面执行点击逻辑
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The order here must match the casts in LotteryActivity$1$2$AjcClosure1.run: listener,
        // view, join point.
        Object[] args = {this, v, joinPoint};
        tracer.a(new LotteryActivity$1$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}

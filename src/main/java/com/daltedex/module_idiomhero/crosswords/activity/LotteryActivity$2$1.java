/*
 * Click listener for the icon ad container. Its body reports a click on the container for the ad
 * shown, then asks the icon ad helper to fetch a new ad. onClick routes that body through a join
 * point and LotteryActivity$2$1$AjcClosure1, which it hands to the tracer.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.ads.platform.AD;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class LotteryActivity$2$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final LotteryActivity$2 parent;
    /**
     * The ad captured when onImageSuccess set this listener; a later image result installs a new
     * listener with its own ad.
     */
    final AD ad;

    static {
        ajc$preClinit();
    }

    // 注册埋点切入点
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("LotteryActivity.java", LotteryActivity$2$1.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$2$1",
                "android.view.View", "v", "", "void"), 315);
    }

    LotteryActivity$2$1(LotteryActivity$2 parent, AD ad) {
        this.parent = parent;
        this.ad = ad;
    }

    static final void onClick_aroundBody0(LotteryActivity$2$1 self, View v, JoinPoint joinPoint) {
        self.parent.activity.mIconAdHelper.click(self.parent.activity.mIconAdContainer, self.ad);
        // The fetch runs after the click is reported. A new image result then goes back through
        // onImageSuccess, which sets a fresh listener and reports a fresh exposure.
        self.parent.activity.mIconAdHelper.fetchAd();
    }

    @Override
    public void onClick(View v) {
        // 交由埋点切面执行点击逻辑
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, v, joinPoint};
        tracer.a(new LotteryActivity$2$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}

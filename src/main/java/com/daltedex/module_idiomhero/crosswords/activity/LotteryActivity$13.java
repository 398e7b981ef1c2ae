/*
 * Click listener that closes the lottery activity. Like the other listeners, it routes its body
 * through a join point and an around closure that it hands to the tracer.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class LotteryActivity$13 implements View.OnClickListener {
    /**
     * Built when the class loads, so the descriptor exists before the first onClick calls makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final LotteryActivity activity;

    static {
        ajc$preClinit();
    }

    // 注册埋点切入点
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("LotteryActivity.java", LotteryActivity$13.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$13",
                "android.view.View", "v", "", "void"), 941);
    }

    LotteryActivity$13(LotteryActivity activity) {
        this.activity = activity;
    }

    static final void onClick_aroundBody0(LotteryActivity$13 self, View v, JoinPoint joinPoint) {
        // The view and the join point are unused; the click only ends the activity.
        self.activity.finish();
    }

    @Override
    public void onClick(View v) {
        // 交由埋点切面执行点击逻辑
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // LotteryActivity$13$AjcClosure1 reads this array in this order: listener, view, join
        // point.
        Object[] args = {this, v, joinPoint};
        tracer.a(new LotteryActivity$13$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}

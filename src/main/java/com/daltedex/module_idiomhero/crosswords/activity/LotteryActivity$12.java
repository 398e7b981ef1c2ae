/*
 * Click listener that opens LotteryExchangeActivity with the int extra exchanged set to 1. onClick
 * wraps that body in LotteryActivity$12$AjcClosure1 together with a join point and passes it to
 * the tracer from com.cloud.autotrack.tracer.aspect.b.a().
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.content.Intent;
import android.view.View;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class LotteryActivity$12 implements View.OnClickListener {
    /**
     * Created once in the static initializer and shared by all instances when each click's join
     * point is built.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final LotteryActivity activity;

    static {
        ajc$preClinit();
    }

    // 注册埋点切入点
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("LotteryActivity.java", LotteryActivity$12.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$12",
                "android.view.View", "v", "", "void"), 922);
    }

    LotteryActivity$12(LotteryActivity activity) {
        this.activity = activity;
    }

    static final void onClick_aroundBody0(LotteryActivity$12 self, View v, JoinPoint joinPoint) {
        Intent intent = new Intent(self.activity, LotteryExchangeActivity.class);
        // LotteryActivity$15 starts the same activity without this extra.
        intent.putExtra("exchanged", 1);
        self.activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // 交由埋点切面执行点击逻辑
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, v, joinPoint};
        tracer.a(new LotteryActivity$12$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}

/*
 * Click listener that records lottery_activity_exchange and opens LotteryExchangeActivity with no
 * extras. It dispatches its body through an around closure and a join point handed to the tracer.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.content.Intent;
import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class LotteryActivity$15 implements View.OnClickListener {
    /**
     * Static part that describes onClick's execution, set in the static block. Each click pairs it
     * with this listener and the clicked view in makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final LotteryActivity activity;

    static {
        ajc$preClinit();
    }

    // 注册埋点切入点
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("LotteryActivity.java", LotteryActivity$15.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$15",
                "android.view.View", "v", "", "void"), 959);
    }

    LotteryActivity$15(LotteryActivity activity) {
        this.activity = activity;
    }

    static final void onClick_aroundBody0(LotteryActivity$15 self, View v, JoinPoint joinPoint) {
        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_activity_exchange", 1);
        // No exchanged extra is added, unlike LotteryActivity$12, so the target activity gets
        // whatever it reads for a missing extra.
        Intent intent = new Intent(self.activity, LotteryExchangeActivity.class);
        self.activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // 交由埋点切面执行点击逻辑
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        // The order of this array is fixed by the casts in LotteryActivity$15$AjcClosure1.
        Object[] args = {this, v, joinPoint};
        tracer.a(new LotteryActivity$15$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}

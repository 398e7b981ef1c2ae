/*
 * Click listener that records a lottery_activity_rule stat event and then shows the rule dialog.
 * Its body runs through an around closure and a join point passed to the tracer.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryRuleDialog;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class LotteryActivity$14 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final LotteryActivity activity;

    static {
        ajc$preClinit();
    }

    // 注册埋点切入点
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("LotteryActivity.java", LotteryActivity$14.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$14",
                "android.view.View", "v", "", "void"), 948);
    }

    LotteryActivity$14(LotteryActivity activity) {
        this.activity = activity;
    }

    static final void onClick_aroundBody0(LotteryActivity$14 self, View v, JoinPoint joinPoint) {
        // The stat is recorded before the dialog is built, so the click is counted even if
        // building or showing the dialog throws.
        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_activity_rule", 1);
        // Each click creates and shows a separate dialog instance.
        new LotteryRuleDialog(self.activity).show();
    }

    @Override
    public void onClick(View v) {
        // 交由埋点切面执行点击逻辑
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, v, joinPoint};
        // onClick itself neither records the stat nor shows the dialog; both happen only inside
        // the closure's body.
        tracer.a(new LotteryActivity$14$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}

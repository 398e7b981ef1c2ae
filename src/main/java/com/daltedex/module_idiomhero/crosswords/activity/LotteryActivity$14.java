package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryRuleDialog;

import org.aspectj.a.b.b;
import org.aspectj.lang.a;

class LotteryActivity$14 implements View.OnClickListener {
    private static a.a_2 ajc$tjp_0 = null;
    final LotteryActivity activity;

    static {
        ajc$preClinit();
    }

    // 注册埋点切入点
    private static void ajc$preClinit() {
        b factory;
        ajc$tjp_0 = (factory = new b("LotteryActivity.java", LotteryActivity$14.class))
                .a("method-execution",
                factory.a("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$14",
                "android.view.View", "v", "", "void"), 948);
    }

    LotteryActivity$14(LotteryActivity activity) {
        this.activity = activity;
    }

    /**
     * The stat is recorded before the dialog is built, so a failure in show still leaves the click
     * counted.
     */
    static final void onClick_aroundBody0(LotteryActivity$14 self, View v, a joinPoint) {
        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_activity_rule", Integer.valueOf(1));
        // A new LotteryRuleDialog is created on every click; nothing is reused between clicks.
        new LotteryRuleDialog(self.activity).show();
    }

    @Override
    public void onClick(View v) {
        // 交由埋点切面执行点击逻辑
        a joinPoint = b.a(ajc$tjp_0, this, this, v);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, v, joinPoint};
        tracer.a(new LotteryActivity$14$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}

/*
 * Click listener for the free-ticket button. It records a KEY_CLICK_FREE_GET stat on every click
 * and starts a check-in only while the button shows the unclaimed label. onClick wraps that body
 * in LotteryActivity$5$AjcClosure1 with a join point and hands it to the tracer.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;
import android.widget.Button;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.utils.CheckInUtil;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

class LotteryActivity$5 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final LotteryActivity activity;

    static {
        ajc$preClinit();
    }

    // 注册埋点切入点
    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("LotteryActivity.java", LotteryActivity$5.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity$5",
                "android.view.View", "view", "", "void"), 481);
    }

    LotteryActivity$5(LotteryActivity activity) {
        this.activity = activity;
    }

    static final void onClick_aroundBody0(LotteryActivity$5 self, View view, JoinPoint joinPoint) {
        // Recorded before the label check, so clicks on a button that was already claimed are
        // counted too.
        StatRecorder.record(StatConstants.MATRIX_PATH, "KEY_CLICK_FREE_GET", 1);
        // The button text serves as the state: after a successful check-in, LotteryActivity$5$1
        // changes it and disables the button, so later clicks skip checkIn. The cast assumes the
        // clicked view is a Button.
        if (((Button) view).getText().equals("领取")) {
            CheckInUtil.checkIn(new LotteryActivity$5$1(self));
        }
    }

    @Override
    public void onClick(View view) {
        // 交由埋点切面执行点击逻辑
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b tracer = com.cloud.autotrack.tracer.aspect.b.a();
        Object[] args = {this, view, joinPoint};
        tracer.a(new LotteryActivity$5$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}

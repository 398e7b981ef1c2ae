package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import org.aspectj.a.b.b;
import org.aspectj.lang.a;

/**
 * Click listener for the back button; it ends in doQuit.
 */
class CompeteActivity$1 implements View.OnClickListener {
    private static a.a_2 ajc$tjp_0 = null;
    final CompeteActivity activity;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        b factory = new b("CompeteActivity.java", CompeteActivity$1.class);
        ajc$tjp_0 = factory.a("method-execution", factory.a("1", "onClick", "com.daltedex.module_idiomhero.crosswords.activity.CompeteActivity$1", "android.view.View", "v", "", "void"), 115);
    }

    CompeteActivity$1(CompeteActivity competeActivity) {
        this.activity = competeActivity;
    }

    /**
     * The listener's real body, kept apart from onClick.
     */
    static final void onClick_aroundBody0(CompeteActivity$1 listener, View view, a joinPoint) {
        listener.activity.doQuit();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // onClick does not call doQuit itself; it wraps the body and its join point in a closure
        // and passes that on.
        a joinPoint = b.a(ajc$tjp_0, this, this, view);
        com.cloud.autotrack.tracer.aspect.b.a().a(new CompeteActivity$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}

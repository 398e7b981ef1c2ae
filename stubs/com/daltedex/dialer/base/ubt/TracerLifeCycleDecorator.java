// Stand-in for the maker's user-behaviour tracer: records page entry and exit.
package com.daltedex.dialer.base.ubt;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.daltedex.dialer.base.stat.StatRecorder;

public class TracerLifeCycleDecorator implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        StatRecorder.record("path_ubt", "page_enter", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        StatRecorder.record("path_ubt", "page_leave", activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

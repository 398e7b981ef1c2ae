// Stand-in for the auto-track click tracer that the woven listeners call: records the click, then proceeds.
package com.cloud.autotrack.tracer.aspect;

import com.daltedex.dialer.base.stat.StatRecorder;

import org.aspectj.lang.ProceedingJoinPoint;

public class b {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public Object a(ProceedingJoinPoint joinPoint) {
        StatRecorder.record("path_autotrack", "click", joinPoint.getSignature().toShortString());
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}

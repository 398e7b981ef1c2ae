/*
 * Queues usage events as parallel path and value lists, then sends them all in recording order to
 * the usage recorder when realTimeSend is called; nothing is sent before that call.
 */
package com.daltedex.smartdialer.usage;

import com.daltedex.usage.UsageRecorder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's usage events: held until realTimeSend hands them to the usage recorder under
 * StatConst.USAGE_TYPE.
 */
public class StatRecorder {
    /**
     * The two lists always stay the same length, and index i of each forms one event; both change
     * only under the class lock.
     */
    private static final List<String> sPendingPaths = new ArrayList<>();
    private static final List<Map<String, Object>> sPendingValues = new ArrayList<>();

    public static synchronized void record(String path, Map<String, Object> values) {
        sPendingPaths.add(path);
        sPendingValues.add(values);
    }

    public static void record(String path, String key, Object value) {
        Map<String, Object> values = new HashMap<>();
        values.put(key, value);
        record(path, values);
    }

    public static synchronized void realTimeSend() {
        for (int i = 0; i < sPendingPaths.size(); i++) {
            UsageRecorder.record(StatConst.USAGE_TYPE, sPendingPaths.get(i), sPendingValues.get(i));
        }
        sPendingPaths.clear();
        sPendingValues.clear();
    }
}

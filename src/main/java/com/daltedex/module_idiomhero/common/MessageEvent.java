package com.daltedex.module_idiomhero.common;

/**
 * An event-bus message: its name (e.g. "refresh_count") and an optional payload.
 */
public class MessageEvent {

    public final String event;
    public final String data;

    public MessageEvent(String event, String data) {
        this.event = event;
        this.data = data;
    }

    @Override
    public String toString() {
        return "MessageEvent{event=" + event + ", data=" + data + "}";
    }
}

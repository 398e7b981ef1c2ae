package com.daltedex.module_idiomhero.common;

/**
 * An event-bus message, named e.g. "refresh_count".
 */
public class MessageEvent {

    public final String event;

    public MessageEvent(String event, String data) {
        this.event = event;
    }
}

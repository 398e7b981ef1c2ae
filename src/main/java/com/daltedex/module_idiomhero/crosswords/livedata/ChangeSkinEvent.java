package com.daltedex.module_idiomhero.crosswords.livedata;

/**
 * Tells that the skin of one type (0 hero, 1 home background, 2 answer page) changed.
 */
public class ChangeSkinEvent {

    public final int type;

    public ChangeSkinEvent(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ChangeSkinEvent{type=" + type + "}";
    }
}

package com.daltedex.module_idiomhero.crosswords.model;

/**
 * The server's answer to an uploaded contest game: whether a play was spent, and the plays left.
 */
public class CompeteGameRecordBean {
    public boolean is_ok;
    public int leftTimes;

    @Override
    public String toString() {
        return "CompeteGameRecordBean{is_ok=" + is_ok + ", leftTimes=" + leftTimes + "}";
    }
}

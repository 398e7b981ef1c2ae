package com.daltedex.module_idiomhero.crosswords.model;

/**
 * A lottery answer. prize is the code of the cell drawn (8 nothing, 10/20/30/40/50 phone fragments,
 * 60/70 HP; 0 when nothing was drawn), prize_count the fragments collected, win_count the
 * exchanges made, con whether today's chances are used up.
 */
public class PrizeInfo {
    public int prize;
    public float prize_count;
    public int win_count;
    public boolean con;

    @Override
    public String toString() {
        return "PrizeInfo{prize=" + prize + ", prize_count=" + prize_count + ", win_count=" + win_count
                + ", con=" + con + "}";
    }
}

package com.daltedex.module_idiomhero.crosswords.model;

/**
 * The user's HP as the server tells it. Times are in seconds: recover_ts is when HP will be back at
 * default_hp, so (recover_ts - cur_ts) % hp_recover_time is the wait for the next point.
 */
public class UserHpModel {
    /** False when the server refused the change (no HP to use, or the cap would be passed). */
    public boolean is_ok;
    public int cur_hp;
    public int default_hp;
    public long hp_recover_time;
    public long cur_ts;
    public long recover_ts;

    public int getCur_hp() {
        return cur_hp;
    }

    public int getDefault_hp() {
        return default_hp;
    }

    @Override
    public String toString() {
        return "UserHpModel{is_ok=" + is_ok + ", cur_hp=" + cur_hp + ", default_hp=" + default_hp
                + ", hp_recover_time=" + hp_recover_time + ", cur_ts=" + cur_ts + ", recover_ts=" + recover_ts + "}";
    }
}

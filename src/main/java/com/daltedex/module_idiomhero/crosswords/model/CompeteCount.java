/*
 * Holds the number of contest plays left today, as the server reports it.
 */
package com.daltedex.module_idiomhero.crosswords.model;

/**
 * Contest plays left today.
 */
public class CompeteCount {
    public int leftTimes;

    @Override
    public String toString() {
        return "CompeteCount{leftTimes=" + leftTimes + "}";
    }
}

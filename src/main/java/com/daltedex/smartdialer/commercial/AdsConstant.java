/*
 * Holds a numeric ad unit constant of the host's commercial code.
 */
package com.daltedex.smartdialer.commercial;

public class AdsConstant {
    public static final int TYPE_OTS_NEW_USER_EXIT_TU = 19001;
}

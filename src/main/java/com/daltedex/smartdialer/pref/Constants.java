/*
 * Holds the app-name string constant "idiomhero" for host code.
 */
package com.daltedex.smartdialer.pref;

public class Constants {
    public static final String MATRIX_APP_NAME = "idiomhero";
}

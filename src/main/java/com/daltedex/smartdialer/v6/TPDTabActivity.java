package com.daltedex.smartdialer.v6;

import android.support.v7.app.AppCompatActivity;

/**
 * The dialer's tab page, which this game app does not fill.
 */
public class TPDTabActivity extends AppCompatActivity {
}

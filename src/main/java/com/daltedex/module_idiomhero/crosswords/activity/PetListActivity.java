/*
 * Shows the pets screen as a plain screen with a fixed title and line of information.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.os.Bundle;

/**
 * The pets entry of home.
 */
public class PetListActivity extends FullScreenBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupPlainScreen("我的妖怪", "闯关越多，收服的妖怪越多");
    }
}

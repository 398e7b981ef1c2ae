/*
 * Shows the level being played, titled with its number from the intent.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.os.Bundle;

import com.daltedex.module_idiomhero.utils.IntentUtils;

/**
 * The level being played, as IntentUtils.goToPlay opens it.
 */
public class PlayActivity extends FullScreenBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a level extra the title shows level 1.
        int level = getIntent().getIntExtra(IntentUtils.EXTRA_LEVEL, 1);
        setupPlainScreen(String.format("第%d关", level), "填出所有成语即可过关");
    }
}

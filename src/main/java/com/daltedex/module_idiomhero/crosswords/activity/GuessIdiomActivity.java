/*
 * Shows the guess-the-idiom screen with today's remaining chances, read from a preference whose
 * key is the chance key followed by the server date from the intent.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.os.Bundle;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.common.IdiomConstants;
import com.daltedex.module_idiomhero.utils.IntentUtils;

/**
 * The guess-the-idiom round of the server's day, showing that day's chances left.
 */
public class GuessIdiomActivity extends FullScreenBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String serverDate = getIntent().getStringExtra(IntentUtils.EXTRA_SERVER_DATE);
        // With no saved value the screen shows 3; a missing date extra makes the key end in
        // "null".
        int chance = PrefUtil.getKeyInt(IdiomConstants.GUESS_IDIOM_CHANCE + serverDate, 3);
        setupPlainScreen("猜成语", String.format("今天还剩%d次机会", chance));
    }
}

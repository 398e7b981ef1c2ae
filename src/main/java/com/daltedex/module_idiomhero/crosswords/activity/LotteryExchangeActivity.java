package com.daltedex.module_idiomhero.crosswords.activity;

import android.os.Bundle;

/**
 * Exchanges of the lottery page: the record of exchanged prizes ("exchanged" = 1) or the
 * exchange list.
 */
public class LotteryExchangeActivity extends FullScreenBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("exchanged", 0) == 1) {
            setupPlainScreen("兑换记录", "暂无兑换记录");
        } else {
            setupPlainScreen("奖品兑换", "集齐碎片即可兑换奖品");
        }
    }
}

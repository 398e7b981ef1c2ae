package com.daltedex.module_idiomhero.crosswords.activity;

import android.os.Bundle;

import com.daltedex.module_idiomhero.crosswords.activity.adapter.LevelListAdapter;

/**
 * Level selection from home: the levels passed so far, with the HP the home screen handed over.
 */
public class SelectLevelActivity extends FullScreenBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int heroTicket = getIntent().getIntExtra("hero_ticket", 0);
        int currentLevel = getIntent().getIntExtra("current_level", 0);
        setupPlainScreen("选择关卡", String.format("已通关%d关  体力%d", currentLevel, heroTicket))
                .setAdapter(new LevelListAdapter(this, currentLevel));
    }
}

/*
 * Shows the level list with the finished-level count from preferences, plus the intent's target
 * when it is positive.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.os.Bundle;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.common.IdiomConstants;
import com.daltedex.module_idiomhero.crosswords.activity.adapter.LevelListAdapter;
import com.daltedex.module_idiomhero.utils.IntentUtils;

/**
 * The level list, opened from home or from a lottery task row (with the task's target).
 */
public class LevelListActivity extends FullScreenBaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int finished = PrefUtil.getKeyInt(IdiomConstants.KEY_FINISHED_LEVEL, 0);
        int target = getIntent().getIntExtra(IntentUtils.EXTRA_TARGET, 0);
        // With 5 finished and a target of 8 the line reads "已通关5关  任务目标8"; a target of 0 or less
        // leaves only the count.
        String info = target > 0 ? String.format("已通关%d关  任务目标%d", finished, target)
                : String.format("已通关%d关", finished);
        // The adapter lists levels 1 through finished + 1.
        setupPlainScreen("关卡列表", info).setAdapter(new LevelListAdapter(this, finished));
    }
}

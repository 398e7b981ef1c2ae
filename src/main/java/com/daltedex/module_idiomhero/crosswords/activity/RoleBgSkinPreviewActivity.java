/*
 * Shows the skin preview screen, picking its line of information by the skin type passed through
 * start.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Preview of the hero (type 0) and background (type 1) skins.
 */
public class RoleBgSkinPreviewActivity extends FullScreenBaseAppCompatActivity {

    private static final String EXTRA_SKIN_CHANGE_TYPE = "role_bg_skin_change_type";

    public static void start(Context context, int skinChangeType) {
        Intent intent = new Intent(context, RoleBgSkinPreviewActivity.class);
        // A context that is not an activity needs a new task to start one, so the flag is set only
        // then.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_SKIN_CHANGE_TYPE, skinChangeType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only 1 picks the background text; 0, a missing extra or any other value shows the hero
        // text.
        int type = getIntent().getIntExtra(EXTRA_SKIN_CHANGE_TYPE, 0);
        setupPlainScreen("皮肤预览", type == 1 ? "春节惊喜限定背景" : "春节限定版人物");
    }
}

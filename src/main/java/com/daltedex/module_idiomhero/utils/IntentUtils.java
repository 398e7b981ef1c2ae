package com.daltedex.module_idiomhero.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.daltedex.module_idiomhero.crosswords.activity.GuessIdiomActivity;
import com.daltedex.module_idiomhero.crosswords.activity.LevelListActivity;
import com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity;
import com.daltedex.module_idiomhero.crosswords.activity.PlayActivity;
import com.daltedex.smartdialer.v6.TPDStartupActivity;

/**
 * Starts the module's screens. The EXTRA_ keys are what the started screens read.
 */
public class IntentUtils {

    public static final String LEVEL_CATEGORY_NORMAL = "normal";

    /** int: the level to play (PlayActivity). */
    public static final String EXTRA_LEVEL = "extra_level";
    /** int: the task target the list was opened for, a level or a star count (LevelListActivity). */
    public static final String EXTRA_TARGET = "extra_target";
    /** String: the server's date for the guess round (GuessIdiomActivity). */
    public static final String EXTRA_SERVER_DATE = "extra_server_date";

    public static void gotoLottery(Context context) {
        start(context, new Intent(context, LotteryActivity.class));
    }

    public static void gotoLotteryActivity(Context context) {
        gotoLottery(context);
    }

    public static void gotoLevelList(Context context) {
        start(context, new Intent(context, LevelListActivity.class));
    }

    public static void showLevelList(Context context, String category, int target) {
        Intent intent = new Intent(context, LevelListActivity.class);
        intent.putExtra(EXTRA_TARGET, target);
        start(context, intent);
    }

    /**
     * Opens the level; on an activity with a clicked view, the screen grows out of that view.
     */
    public static void goToPlay(Context context, int level, View clickView) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra(EXTRA_LEVEL, level);
        if (context instanceof Activity && clickView != null) {
            context.startActivity(intent, ActivityOptions.makeScaleUpAnimation(clickView, 0, 0,
                    clickView.getWidth(), clickView.getHeight()).toBundle());
        } else {
            start(context, intent);
        }
    }

    public static void gotoGuessIdiom(Context context, String serverDate) {
        Intent intent = new Intent(context, GuessIdiomActivity.class);
        intent.putExtra(EXTRA_SERVER_DATE, serverDate);
        start(context, intent);
    }

    /**
     * Brings the home screen back to the front, closing the screens above it.
     */
    public static void goToHome(Context context) {
        Intent intent = new Intent(context, TPDStartupActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

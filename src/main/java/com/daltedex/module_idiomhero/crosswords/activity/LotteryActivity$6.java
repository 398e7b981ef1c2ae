package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.module_idiomhero.crosswords.dialog.AddHpDialog;

/**
 * Plays the next level: spends one HP when there is one, else offers the add-HP video, after
 * which LotteryActivity$6$1 adds the HP and plays.
 */
class LotteryActivity$6 implements View.OnClickListener {
    final LotteryActivity activity;

    LotteryActivity$6(LotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.currentUserHp > 0) {
            activity.consumeHP(activity.mCurrentLevel + 1, view);
            return;
        }
        AddHpDialog dialog = new AddHpDialog(activity, activity.mHpModel);
        dialog.setCallback(new LotteryActivity$6$1(this, view));
        dialog.show("lottery");
    }
}

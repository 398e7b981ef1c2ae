/*
 * Callback for AddHpDialog. When the video closes, it adds 2 HP and then spends HP for the level
 * after mCurrentLevel, using the stored view. Errors are ignored.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.view.View;

import com.daltedex.module_idiomhero.crosswords.dialog.AddHpDialog;

class LotteryActivity$6$1 implements AddHpDialog.AdCloseCallback {
    final LotteryActivity$6 parent;
    final View view;

    LotteryActivity$6$1(LotteryActivity$6 parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onVideoClosed() {
        parent.activity.addUserHp(2);
        // HP is added first, so consumeHP sees the extra 2.
        parent.activity.consumeHP(parent.activity.mCurrentLevel + 1, view);
    }

    @Override
    public void onError() {

    }
}

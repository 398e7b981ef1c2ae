/*
 * Click handler for the guess-chance dialog's gain-chance image. It plays the click sound, shows a
 * long hint toast, then starts the dialog's reward ad anchored on that image.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;
import android.widget.Toast;

import com.daltedex.module_idiomhero.manager.SoundManager;

class GuessChanceDialog$1 implements View.OnClickListener {
    final GuessChanceDialog dialog;

    GuessChanceDialog$1(GuessChanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SoundManager.getSoundManager().playClickEnter();
        Toast.makeText(this.dialog.mContext, "看完一小段视频，即可领取奖励哦", Toast.LENGTH_LONG).show();
        this.dialog.mAdHelper.startRewardAD(this.dialog.mGainChanceIv, null);
    }
}

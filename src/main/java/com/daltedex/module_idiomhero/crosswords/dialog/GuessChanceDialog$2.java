/*
 * Click handler for the guess-chance dialog's close image. It plays the click sound and dismisses
 * the dialog, whose dismiss override also destroys the reward ad helper.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.module_idiomhero.manager.SoundManager;

class GuessChanceDialog$2 implements View.OnClickListener {
    final GuessChanceDialog dialog;

    GuessChanceDialog$2(GuessChanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SoundManager.getSoundManager().playClickEnter();
        this.dialog.dismiss();
    }
}

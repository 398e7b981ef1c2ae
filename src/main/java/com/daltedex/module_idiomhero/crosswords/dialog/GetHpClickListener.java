/*
 * Handles a tap on the dialog's get-HP button. It plays a click sound, starts the reward video
 * anchored on the button, and records a click stat when the dialog has a RecorderKey.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.text.TextUtils;
import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.manager.SoundManager;

class GetHpClickListener implements View.OnClickListener {
    final AddHpDialog dialog;
    GetHpClickListener(AddHpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SoundManager.getSoundManager().playClickEnter();
        dialog.mAdHelper.startRewardAD(dialog.mGetHpBtn, null);
        // The key comes from show(String); a null or empty key skips the stat.
        if (!TextUtils.isEmpty(dialog.RecorderKey)) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_get_up_times", dialog.RecorderKey);
        }
    }
}

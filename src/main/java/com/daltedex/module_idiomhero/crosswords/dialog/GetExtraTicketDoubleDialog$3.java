/*
 * Click handler for the extra-ticket double dialog's play button. It plays the click sound, starts
 * the dialog's reward ad anchored on that button, then records a watch-ad click stat.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.manager.SoundManager;

class GetExtraTicketDoubleDialog$3 implements View.OnClickListener {
    final GetExtraTicketDoubleDialog dialog;

    GetExtraTicketDoubleDialog$3(GetExtraTicketDoubleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SoundManager.getSoundManager().playClickEnter();
        this.dialog.mAdHelper.startRewardAD(this.dialog.mPlayButton, null);
        StatRecorder.record("idiomsword_extra_ticket", "CLICK_EXTRA_TICKET_DOUBLE_WATCHAD", 1);
    }
}

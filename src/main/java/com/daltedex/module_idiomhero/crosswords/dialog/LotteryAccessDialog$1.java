/*
 * Click handler for the lottery access dialog's close image. It records a close stat under the
 * matrix stat path and dismisses the dialog without opening the lottery.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;

class LotteryAccessDialog$1 implements View.OnClickListener {
    final LotteryAccessDialog dialog;

    LotteryAccessDialog$1(LotteryAccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_access_dialog_close", 1);
        this.dialog.dismiss();
    }
}

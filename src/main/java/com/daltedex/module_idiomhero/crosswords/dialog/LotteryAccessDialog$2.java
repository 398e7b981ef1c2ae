/*
 * Click handler for the lottery access dialog's action button. It records a click stat under the
 * matrix stat path, starts LotteryActivity from the dialog's context and then dismisses the
 * dialog. The intent carries no extras.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.content.Intent;
import android.view.View;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity;

class LotteryAccessDialog$2 implements View.OnClickListener {
    final LotteryAccessDialog dialog;

    LotteryAccessDialog$2(LotteryAccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_access_dialog_click", 1);
        Intent intent = new Intent(this.dialog.getContext(), LotteryActivity.class);
        this.dialog.getContext().startActivity(intent);
        this.dialog.dismiss();
    }
}

/*
 * Handles the check-in result for the free-ticket button. On success it adds one draw chance,
 * shows a toast, stores the count under have_exchange_count, updates the wheel's action button and
 * disables the button with a claimed label. On failure nothing changes.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.widget.Toast;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.utils.CheckInUtil;

class LotteryActivity$5$1 implements CheckInUtil.IOnCheckInResult {
    final LotteryActivity$5 parent;

    LotteryActivity$5$1(LotteryActivity$5 parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(boolean success) {
        if (success) {
            parent.activity.haveExchangeCount++;
            Toast.makeText(parent.activity, "收获1次抽手机机会", Toast.LENGTH_SHORT).show();
            // Stored after the increment, so the saved value matches the in-memory count.
            PrefUtil.setKey("have_exchange_count", parent.activity.haveExchangeCount);
            parent.activity.luckPan.updateActionButton(parent.activity.haveExchangeCount);

            parent.activity.btnCheckInExTicket.setText("已领取");
            parent.activity.btnCheckInExTicket.setEnabled(false);
        }
    }
}

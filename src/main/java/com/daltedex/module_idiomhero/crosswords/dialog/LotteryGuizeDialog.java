/*
 * Shows the lottery's exchange rules from a fixed layout; its button dismisses it, and back still
 * cancels it because cancelling is not turned off.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.daltedex.module_idiomhero.R;

/**
 * The exchange rules of the lottery page (兑换规则).
 */
public class LotteryGuizeDialog extends CenteredDialog {

    public LotteryGuizeDialog(Context context) {
        super(context, R.style.dialog_scale);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_guize, null);
        setContentView(view);
        // Only dismisses; nobody is notified.
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }
}

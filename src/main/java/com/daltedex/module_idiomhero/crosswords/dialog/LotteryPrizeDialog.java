/*
 * Shows a drawn prize's picture and the caller's text, which the action button dismisses.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;

/**
 * Shows the prize drawn: its picture and the text the caller writes.
 */
public class LotteryPrizeDialog extends CenteredDialog {

    public LotteryPrizeDialog(Context context, int prizeResId, String text) {
        super(context, R.style.dialog_scale);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_prize, null);
        setContentView(view);
        // An outside touch does not close it, so the prize stays on screen until acknowledged.
        // Back is still allowed.
        setCanceledOnTouchOutside(false);

        ((ImageView) view.findViewById(R.id.iv_prize)).setImageResource(prizeResId);
        ((TextView) view.findViewById(R.id.tv_message)).setText(text);
        // The action button has no listener hook, so a caller that must react can only use the
        // Dialog's own dismiss listener.
        view.findViewById(R.id.btn_action).setOnClickListener(v -> dismiss());
    }
}

/*
 * Shows one message with an action button, whose caption the caller supplies, and a close button.
 * Each button dismisses the dialog and then reports to the callback set through setCallBack.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;

/**
 * A message with one action button and a close button; both close the dialog.
 */
public class LotteryTipDialog extends CenteredDialog {

    /**
     * May stay null; both buttons then only close.
     */
    private callback mCallBack;

    public interface callback {
        void onAction();

        void onClose();
    }

    public LotteryTipDialog(Context context, String message, String action) {
        super(context, R.style.dialog_scale);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_tip, null);
        setContentView(view);
        // Back and outside touches are both blocked, so the dialog can only end through the two
        // buttons, and the callback always learns which one.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        Button actionBtn = view.findViewById(R.id.btn_action);
        actionBtn.setText(action);
        actionBtn.setOnClickListener(v -> {
            // Dismissing first lets onAction open another dialog without this one still on top.
            dismiss();
            if (mCallBack != null) {
                mCallBack.onAction();
            }
        });
        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            dismiss();
            if (mCallBack != null) {
                mCallBack.onClose();
            }
        });
    }

    /**
     * Read at click time, so it can be set after construction but before the tap.
     */
    public void setCallBack(callback callBack) {
        this.mCallBack = callBack;
    }
}

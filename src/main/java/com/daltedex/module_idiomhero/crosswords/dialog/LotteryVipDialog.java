/*
 * Lets the player choose between a normal draw and a VIP draw. Either choice dismisses the dialog
 * and calls the matching listener method; the close button only dismisses.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.daltedex.module_idiomhero.R;

/**
 * Offers the choice between a normal draw and a VIP draw (after a video). Closing draws nothing.
 */
public class LotteryVipDialog extends CenteredDialog {

    /**
     * Null is allowed: the draw buttons then just close.
     */
    private OnLotteryClickListener mListener;

    public interface OnLotteryClickListener {
        void onLotteryNormal();

        void onLotteryVip();
    }

    public LotteryVipDialog(Context context) {
        super(context, R.style.dialog_scale);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_vip, null);
        setContentView(view);
        // Outside touches are blocked, but back still dismisses without a listener call, just as
        // the close button does.
        setCanceledOnTouchOutside(false);

        view.findViewById(R.id.btn_lottery_normal).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onLotteryNormal();
            }
        });
        // Only the choice is reported here; showing the video before a VIP draw is the listener's
        // job.
        view.findViewById(R.id.btn_lottery_vip).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onLotteryVip();
            }
        });
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public void setOnLotteryClickListener(OnLotteryClickListener listener) {
        this.mListener = listener;
    }
}

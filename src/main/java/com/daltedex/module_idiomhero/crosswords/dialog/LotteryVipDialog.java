package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.daltedex.module_idiomhero.R;

/**
 * Offers the choice between a normal draw and a VIP draw (after a video). Closing draws nothing.
 */
public class LotteryVipDialog extends Dialog {

    private OnLotteryClickListener mListener;

    public interface OnLotteryClickListener {
        void onLotteryNormal();

        void onLotteryVip();
    }

    public LotteryVipDialog(Context context) {
        super(context, R.style.dialog_scale);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_vip, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);

        view.findViewById(R.id.btn_lottery_normal).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onLotteryNormal();
            }
        });
        view.findViewById(R.id.btn_lottery_vip).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onLotteryVip();
            }
        });
        view.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public void setOnLotteryClickListener(OnLotteryClickListener listener) {
        this.mListener = listener;
    }
}

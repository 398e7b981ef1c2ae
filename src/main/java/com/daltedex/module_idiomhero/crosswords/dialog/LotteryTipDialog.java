package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;

/**
 * A message with one action button and a close button; both close the dialog.
 */
public class LotteryTipDialog extends Dialog {

    private callback mCallBack;

    public interface callback {
        void onAction();

        void onClose();
    }

    public LotteryTipDialog(Context context, String message, String action) {
        super(context, R.style.dialog_scale);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_tip, null);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        Button actionBtn = view.findViewById(R.id.btn_action);
        actionBtn.setText(action);
        actionBtn.setOnClickListener(v -> {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public void setCallBack(callback callBack) {
        this.mCallBack = callBack;
    }
}

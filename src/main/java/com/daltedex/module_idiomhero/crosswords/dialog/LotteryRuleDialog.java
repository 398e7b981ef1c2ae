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
 * The draw rules of the lottery page (抽奖规则).
 */
public class LotteryRuleDialog extends Dialog {

    public LotteryRuleDialog(Context context) {
        super(context, R.style.dialog_scale);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_lottery_rule, null);
        setContentView(view);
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
}

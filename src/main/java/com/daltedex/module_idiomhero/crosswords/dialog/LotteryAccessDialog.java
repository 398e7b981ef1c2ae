/*
 * Shows a fixed-size promotional dialog that either takes the user into LotteryActivity or closes,
 * recording a separate stat for each choice. The constructor inflates the layout and wires both
 * buttons. onCreate then centers the window and sizes it to 370 dp tall and thirteen-twentieths of
 * the display width.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.activity.LotteryActivity;
import com.daltedex.module_idiomhero.utils.DensityUtil;

public class LotteryAccessDialog extends Dialog {

    private ImageView btn;
    private ImageView close;

    public LotteryAccessDialog(Context context) {
        this(context, 0);
    }

    public LotteryAccessDialog(Context context, int themeResId) {
        super(context, R.style.dialog_ad);

        // The layout and listeners are set up in the constructor, so they exist before show() is
        // called.
        initDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.CENTER);
        WindowManager wm = getWindow().getWindowManager();
        Display display = wm.getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The height is a fixed 370 dp converted to pixels, regardless of the content.
        params.height = DensityUtil.dp2px(370.0F);
        // Multiplying before dividing keeps integer precision. A display 1080 pixels wide gives
        // 1080 * 13 = 14040, and 14040 / 20 = 702 pixels, which is 65% of the width.
        params.width = (display.getWidth() * 13) / 20;
        getWindow().setAttributes(params);

    }

    private void initDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialo_lottery_acc, null);
        setContentView(contentView);
        // The back key and outside taps are both disabled, so the user must tap either the close
        // image or the action button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        close = contentView.findViewById(R.id.close);
        btn = contentView.findViewById(R.id.btn_act);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_access_dialog_close", 1);
                dismiss();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_access_dialog_click", 1);
                // The lottery screen is started from the dialog's own context before the dialog is
                // dismissed.
                Intent intent = new Intent(LotteryAccessDialog.this.getContext(), LotteryActivity.class);
                LotteryAccessDialog.this.getContext().startActivity(intent);
                dismiss();
            }
        });
    }
}

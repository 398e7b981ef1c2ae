package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.daltedex.module_idiomhero.R;

/**
 * A spinner shown while a request runs. Callers create it without a context and hand one to
 * show, so it holds its Dialog instead of being one.
 */
public class LoadingDialog {

    private Dialog mDialog;

    public void show(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dismiss();
        mDialog = new Dialog(context, R.style.dialog_scale);
        mDialog.setContentView(R.layout.dialog_loading);
        // Only the caller's request end closes it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}

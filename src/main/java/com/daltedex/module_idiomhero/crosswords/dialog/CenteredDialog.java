/*
 * Gives every dialog that extends it the same window: centred, four fifths of the screen wide and
 * as tall as its content. Subclasses only pass a theme and set their own content view.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * The added dialogs' common window: centred, four fifths of the screen wide.
 */
abstract class CenteredDialog extends Dialog {

    CenteredDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is multiplied before it is divided, so little is lost to integer rounding: a
        // 1080-pixel screen gives 1080 * 4 / 5 = 864 pixels.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }
}

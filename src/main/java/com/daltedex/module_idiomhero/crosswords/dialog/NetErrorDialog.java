/*
 * Reports a network failure with reconnect and cancel buttons. Each plays its sound, dismisses,
 * and then calls the matching listener method.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.manager.SoundManager;

/**
 * Tells the user the network failed. Back and outside touches are ignored, so every close goes
 * through one of the two buttons and the listener hears it.
 */
public class NetErrorDialog extends CenteredDialog {

    /**
     * Without a listener, both buttons only close.
     */
    private NetErrorDialogListener mListener;

    public interface NetErrorDialogListener {
        void onReconnect();

        void onCancel();
    }

    public NetErrorDialog(Context context) {
        super(context, R.style.dialog_scale);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_net_error, null);
        setContentView(view);
        // Blocking back and outside touches keeps the listener from missing a close.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        view.findViewById(R.id.btn_reconnect).setOnClickListener(v -> {
            SoundManager.getSoundManager().playClickEnter();
            // The dialog is dismissed before onReconnect, so a reconnect that fails again can show
            // a new NetErrorDialog.
            dismiss();
            if (mListener != null) {
                mListener.onReconnect();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            SoundManager.getSoundManager().playCancel();
            dismiss();
            if (mListener != null) {
                mListener.onCancel();
            }
        });
    }

    /**
     * Read when a button is pressed, so it can be set any time before that.
     */
    public void setOnListener(NetErrorDialogListener listener) {
        this.mListener = listener;
    }
}

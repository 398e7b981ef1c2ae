package com.daltedex.module_idiomhero.crosswords.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.daltedex.module_idiomhero.crosswords.fragment.ChangeSkinDialogFragment;

/**
 * Hosts the skin dialog on its own screen and closes together with it.
 */
public class ChangeSkinActivity extends FullScreenBaseAppCompatActivity {

    private static final String DIALOG_TAG = "ChangeSkinDialogFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment shown = getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
        ChangeSkinDialogFragment dialog;
        if (shown instanceof ChangeSkinDialogFragment) {
            dialog = (ChangeSkinDialogFragment) shown;
        } else {
            dialog = ChangeSkinDialogFragment.newInstance();
            dialog.show(getSupportFragmentManager(), DIALOG_TAG);
        }
        dialog.setCallbackListener(new ChangeSkinDialogFragment.CallbackListener() {
            @Override
            public void onDialogDismiss() {
                finish();
            }

            @Override
            public void onAdClosed() {
            }
        });
    }
}

/*
 * Asks before a running contest is left: the quit button finishes the host activity, and the
 * continue button only dismisses the dialog.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.module_idiomhero.R;

/**
 * Asks before leaving a contest in progress: quit closes the host activity, continue only closes
 * the dialog (the timer keeps running meanwhile).
 */
public class ConfirmQuitDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Not saved across recreation, so onClick falls back to getActivity.
     */
    private Activity mHost;

    public static ConfirmQuitDialogFragment newInstance(Activity host) {
        ConfirmQuitDialogFragment fragment = new ConfirmQuitDialogFragment();
        fragment.mHost = host;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default theme for the no-title style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_quit_dialog, container, false);
        view.findViewById(R.id.btn_quit).setOnClickListener(this);
        view.findViewById(R.id.btn_continue).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Allowing state loss lets a tap made after the host saved its state still close the
        // dialog, instead of throwing.
        dismissAllowingStateLoss();
        if (v.getId() == R.id.btn_quit) {
            // The activity given to newInstance is preferred; after recreation it is null, and the
            // attached activity is used.
            Activity host = mHost != null ? mHost : getActivity();
            if (host != null) {
                host.finish();
            }
        }
    }
}

/*
 * Shows the contest reward text from a fixed layout as a title-less dialog, which its OK button
 * closes; it holds no state and reports to nobody.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.module_idiomhero.R;

/**
 * Tells what a won contest pays before the first game of the visit.
 */
public class RewardDialogFragment extends DialogFragment {

    public static RewardDialogFragment newInstance() {
        return new RewardDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward_dialog, container, false);
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss lets a tap made after the host saved its state still close
                // the dialog, instead of throwing.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}

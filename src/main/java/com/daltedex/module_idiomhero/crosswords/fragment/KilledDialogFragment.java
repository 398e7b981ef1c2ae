/*
 * Shows a dialog, which cannot be dismissed by outside taps, cancellation or the back key, when a
 * compete round is lost. It renders the first four characters of the round's word in letter boxes
 * and offers two exits. Closing dismisses it and reports to the prepare listener. Restarting plays
 * a rewarded ad through the helper inherited from AdDialogFragment; when that video closes, the
 * dialog dismisses itself and signals the continue listener. Without a connection, restart opens a
 * NetErrorDialog whose reconnect retries the ad, and each listener call is null-checked.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.listener.IGameContinueListener;
import com.daltedex.module_idiomhero.crosswords.listener.IToGamePrepareListener;
import com.daltedex.module_idiomhero.crosswords.pet.CompeteBean;
import com.daltedex.module_idiomhero.crosswords.view.WordBlockView;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.List;

public class KilledDialogFragment extends AdDialogFragment implements View.OnClickListener {

    /**
     * Kept as a field because it is the source view passed to startRewardAD from both the click
     * and the reconnect retry.
     */
    private View btnRestart;
    private CompeteBean mCompeteBean;
    private WordBlockView mBoxA, mBoxB, mBoxC, mBoxD;
    private IToGamePrepareListener mToGamePrepareListener;
    private IGameContinueListener mGameContinueListener;

    /**
     * With no listeners, closing or finishing the ad only dismisses the dialog.
     */
    public static KilledDialogFragment newInstance(CompeteBean competeBean) {
        return newInstance(competeBean, null, null);
    }

    /**
     * State is assigned straight to the fields rather than through fragment arguments; either
     * listener may be null.
     */
    public static KilledDialogFragment newInstance(CompeteBean competeBean, IToGamePrepareListener toGamePrepareListener, IGameContinueListener gameContinueListener) {
        KilledDialogFragment dialogFragment = new KilledDialogFragment();
        dialogFragment.mCompeteBean = competeBean;
        dialogFragment.mToGamePrepareListener = toGamePrepareListener;
        dialogFragment.mGameContinueListener = gameContinueListener;
        return dialogFragment;
    }

    @Override
    protected void onVideoClosed(View ad_source, List ads) {
        super.onVideoClosed(ad_source, ads);
        dismissAllowingStateLoss();
        if(mGameContinueListener != null) {
            mGameContinueListener.onGameContinue(1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_killed_dialog, container, false);
        view.findViewById(R.id.view_close).setOnClickListener(this);
        btnRestart = view.findViewById(R.id.btn_restart);
        btnRestart.setOnClickListener(this);
        mBoxA = view.findViewById(R.id.box_a);
        mBoxB = view.findViewById(R.id.box_b);
        mBoxC = view.findViewById(R.id.box_c);
        mBoxD = view.findViewById(R.id.box_d);
        // The title feature is requested here, before the dialog's content is set, because
        // requestFeature throws once content exists.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Swallow the back key so the dialog can only be left through its buttons
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sizing is done once the dialog exists. Zero decor padding and a transparent background
        // leave the layout to draw itself, centred at the dimen_320 width with wrap-content
        // height.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
            window.setLayout(getResources().getDimensionPixelSize(com.daltedex.dialer.base.baseutil.R.dimen.dimen_320), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        StatRecorder.record("path_idiomsword_wulin", "KEY_WULIN_KILLED_DIALOG_SHOW", 1);
        init();
    }

    /**
     * Needs a word of at least four characters, and each box gets one UTF-16 unit from charAt. A
     * null bean, a null word or a shorter word leaves all four boxes as laid out, and characters
     * past the fourth are ignored.
     */
    private void init() {
        if(mCompeteBean != null && mCompeteBean.getWords() != null && mCompeteBean.getWords().length() >= 4) {
            mBoxA.renderCompeteBlock(mCompeteBean.getWords().charAt(0) + "");
            mBoxB.renderCompeteBlock(mCompeteBean.getWords().charAt(1) + "");
            mBoxC.renderCompeteBlock(mCompeteBean.getWords().charAt(2) + "");
            mBoxD.renderCompeteBlock(mCompeteBean.getWords().charAt(3) + "");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close dismisses and goes to preparation without any network check.
        if (id == R.id.view_close) {
            StatRecorder.record("path_idiomsword_wulin", "KEY_WULIN_KILLED_DIALOG_CLOSE", 1);
            dismissAllowingStateLoss();
            if(mToGamePrepareListener != null) {
                mToGamePrepareListener.onToGamePrepare(1);
            }
        } else if (id == R.id.btn_restart) {
            StatRecorder.record("path_idiomsword_wulin", "KEY_WULIN_KILLED_DIALOG_CONTINUE", 1);
            // The ad is requested only when connected; otherwise the error dialog offers a retry.
            if(NetworkUtil.isConnected(getContext())) {
                mAdHelper.startRewardAD(btnRestart, null);
            } else {
                showNetErrorDialog();
            }
        }
    }

    /**
     * Reconnect re-checks the network, then either starts the same rewarded ad or shows a toast.
     * Cancel does nothing here, so this dialog stays open for another choice.
     */
    private void showNetErrorDialog() {
        NetErrorDialog netErrorDialog = new NetErrorDialog(getActivity());
        netErrorDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
            @Override
            public void onReconnect() {
                if (NetworkUtil.isConnected(getContext())) {
                    mAdHelper.startRewardAD(btnRestart, null);
                } else {
                    ToastUtil.showMessage(getContext(), "网络连接异常");
                }
            }

            @Override
            public void onCancel() {

            }
        });
        netErrorDialog.show();
    }

    @Override
    protected int getTu() {
        return AdConstants.AD_COMPETE_CONTINUE_TU;
    }

}

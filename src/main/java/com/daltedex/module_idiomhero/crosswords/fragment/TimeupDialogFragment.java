/*
 * Shows a dialog, which cannot be dismissed by outside taps, cancellation or the back key, when a
 * compete round runs out of time. It reports how many opponents were beaten and, when the count is
 * not negative, how many challenges remain today, with the number in red. The next-time button
 * goes to game preparation and the redo button plays a rewarded ad. Both need a connection, and
 * each has its own NetErrorDialog whose reconnect retries that same action. After the ad's video
 * closes, the dialog dismisses itself and signals the continue listener with code 2; listener
 * calls are null-checked.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.listener.IGameContinueListener;
import com.daltedex.module_idiomhero.crosswords.listener.IToGamePrepareListener;
import com.daltedex.module_idiomhero.crosswords.view.GradientColorFontTextView;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.List;

public class TimeupDialogFragment extends AdDialogFragment implements View.OnClickListener {

    /**
     * Remaining challenges shown in the dialog; a negative value hides that line.
     */
    private int mGameCount;
    /**
     * Opponents beaten, inserted into the headline text.
     */
    private int mSuccessCount;
    private IToGamePrepareListener mToGamePrepareListener;
    private IGameContinueListener mGameContinueListener;
    /**
     * Kept because it is the source view passed to startRewardAD from both the click and the
     * reconnect retry.
     */
    private View btnRedo;
    private TextView tvLeftGameCount;
    private GradientColorFontTextView tvText;

    /**
     * Values are stored directly on the fields; either listener may be null.
     */
    public static TimeupDialogFragment newInstance(int successCount, int gameCount, IToGamePrepareListener toGamePrepareListener, IGameContinueListener gameContinueListener) {
        TimeupDialogFragment dialogFragment = new TimeupDialogFragment();
        dialogFragment.mSuccessCount = successCount;
        dialogFragment.mGameCount = gameCount;
        dialogFragment.mToGamePrepareListener = toGamePrepareListener;
        dialogFragment.mGameContinueListener = gameContinueListener;
        return dialogFragment;
    }

    @Override
    protected void onVideoClosed(View ad_source, List ads) {
        super.onVideoClosed(ad_source, ads);
        dismissAllowingStateLoss();
        if(mGameContinueListener != null) {
            mGameContinueListener.onGameContinue(2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timeup_dialog, container, false);
        view.findViewById(R.id.btn_next_time).setOnClickListener(this);
        btnRedo = view.findViewById(R.id.btn_redo);
        btnRedo.setOnClickListener(this);
        tvText = view.findViewById(R.id.text);
        tvLeftGameCount = view.findViewById(R.id.tv_left_game_count);
        // requestFeature must run before the dialog's content is set, which is why it sits here
        // rather than in onActivityCreated.
        Window window = getDialog().getWindow();
        if(window != null) {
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
        StatRecorder.record("path_idiomsword_wulin", "KEY_WULIN_TIMEUP_DIALOG_SHOW", 1);
        init();
    }

    private void init() {
        tvText.setText("你击败了" + mSuccessCount + "名对手！");
        if(mGameCount < 0) {
            // INVISIBLE rather than GONE keeps the line's space, so the layout does not shift when
            // the count is hidden.
            tvLeftGameCount.setVisibility(View.INVISIBLE);
        } else {
            tvLeftGameCount.setVisibility(View.VISIBLE);
            // %s formats the int as decimal text, so 3 gives 今天还剩3次挑战机会.
            String text = String.format("今天还剩%s次挑战机会", mGameCount);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // The span runs from just after 剩 up to 次 and covers only the number. With 3, 剩 is at
            // index 3, so the start is 4; 次 is at 5, so only index 4 is coloured. A count of 12
            // puts 次 at 6, so indices 4 and 5 are coloured.
            int startIndex = text.indexOf("剩") + 1;
            int endIndex = text.indexOf("次");
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#d50200")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLeftGameCount.setText(style);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // This button goes to game preparation only with a connection, closing the dialog first;
        // otherwise the error dialog retries that same step.
        if (id == R.id.btn_next_time) {
            StatRecorder.record("path_idiomsword_wulin", "KEY_WULIN_TIMEUP_DIALOG_CLOSE", 1);
            if(NetworkUtil.isConnected(getContext())) {
                dismissAllowingStateLoss();
                if(mToGamePrepareListener != null) {
                    mToGamePrepareListener.onToGamePrepare(1);
                }
            } else {
                showNetErrorDialog();
            }
        } else if (id == R.id.btn_redo) {
            StatRecorder.record("path_idiomsword_wulin", "KEY_WULIN_TIMEUP_DIALOG_REDO", 1);
            // The ad is requested only when connected; otherwise the redo-specific error dialog
            // retries the ad.
            if(NetworkUtil.isConnected(getContext())) {
                mAdHelper.startRewardAD(btnRedo, null);
            } else {
                showRedoNetErrorDialog();
            }
        }
    }

    @Override
    protected int getTu() {
        return AdConstants.AD_COMPETE_RESTART_TU;
    }

    /**
     * Reconnect repeats the next-time step: if now connected it dismisses and goes to preparation,
     * otherwise it shows a toast. Cancel does nothing, so this dialog stays up.
     */
    private void showNetErrorDialog() {
        NetErrorDialog netErrorDialog = new NetErrorDialog(getActivity());
        netErrorDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
            @Override
            public void onReconnect() {
                if (NetworkUtil.isConnected(getContext())) {
                    dismissAllowingStateLoss();
                    if(mToGamePrepareListener != null) {
                        mToGamePrepareListener.onToGamePrepare(1);
                    }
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

    /**
     * Same shape as showNetErrorDialog, but reconnect retries the rewarded ad instead of going to
     * preparation; cancel again leaves this dialog open.
     */
    private void showRedoNetErrorDialog() {
        NetErrorDialog netErrorDialog = new NetErrorDialog(getActivity());
        netErrorDialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
            @Override
            public void onReconnect() {
                if (NetworkUtil.isConnected(getContext())) {
                    mAdHelper.startRewardAD(btnRedo, null);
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

}

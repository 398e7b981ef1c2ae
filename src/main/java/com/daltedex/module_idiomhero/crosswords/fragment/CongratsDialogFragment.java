/*
 * Shows a reward dialog that the user cannot close by touching outside it or by pressing back, and
 * offers two ways to claim the reward. Collect asks the server for 2 HP. Double first plays a
 * rewarded video through the inherited ad helper, and when the video closes it asks the server for
 * 4 HP. When the server accepts, the dialog dismisses itself, adds 1 or 2 to the stored lottery
 * count and posts a refresh event. It then hands control to the listener with step 2 or 3. The
 * handling flag stays set from a click until that path ends in an error, a cancel, an ad failure
 * or a server response.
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
import android.widget.Toast;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.common.MessageEvent;
import com.daltedex.module_idiomhero.crosswords.dialog.LoadingDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.listener.IToGamePrepareListener;
import com.daltedex.module_idiomhero.crosswords.model.UserHpModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CongratsDialogFragment  extends AdDialogFragment implements View.OnClickListener {
    private LoadingDialog loadingDialog;
    private IToGamePrepareListener mToGamePrepareListener;
    private View btnDoubleReward;
    /**
     * Snapshot of the stored lottery count, taken once when the activity is created; the new
     * stored value is built on this snapshot rather than being re-read when the server replies.
     */
    private int mCurLotteryCount;
    /**
     * Set on the first click and cleared only by the callbacks that end a claim, so taps made
     * while a request or video is in progress are ignored.
     */
    private boolean handling = false;

    public static CongratsDialogFragment newInstance(IToGamePrepareListener listener) {
        CongratsDialogFragment dialogFragment = new CongratsDialogFragment();
        dialogFragment.mToGamePrepareListener = listener;
        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_congrats_dialog, container, false);
        view.findViewById(R.id.btn_collect).setOnClickListener(this);
        btnDoubleReward = view.findViewById(R.id.btn_double);
        btnDoubleReward.setOnClickListener(this);

        // The title feature is requested here because a window feature must be requested before
        // the dialog's content is set, which happens after this view is returned.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Only the back key is consumed, on both its down and up events; every other key returns
        // false and is handled normally.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Swallow the back key so the dialog cannot be dismissed
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A dialog restored after a re-creation did not come through newInstance, so the host
        // activity is its listener.
        if (mToGamePrepareListener == null && getActivity() instanceof IToGamePrepareListener) {
            mToGamePrepareListener = (IToGamePrepareListener) getActivity();
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            // The width comes from a fixed dimension while the height wraps the content, so the
            // centered card keeps one width on every screen.
            int width = getResources().getDimensionPixelSize(com.daltedex.dialer.base.baseutil.R.dimen.dimen_320);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        StatRecorder.record("path_idiomsword_wulin", "KEY_WULIN_CONGRATS_DIALOG_SHOW", 1);
        init();
    }

    private void init() {
        // Defaults to 1 when the key has never been written.
        mCurLotteryCount = PrefUtil.getKeyInt("have_exchange_count", 1);
    }

    @Override
    public void onClick(View v) {
        if (handling) return;
        handling = true;
        int id = v.getId();
        if (id == R.id.btn_collect) {
            StatRecorder.record("path_idiomsword_wulin", "KEY_WULIN_CONGRATS_DIALOG_COLLECT", 1);
            if (NetworkUtil.isConnected(getContext())) {
                addUserHpAndLotteryCount(true, false);
            } else {
                // Type 1 marks a collect retry and type 2 a double retry, so a reconnect can
                // resume the action that failed.
                showNetErrorDialog(1);
            }
        } else if (id == R.id.btn_double) {
            StatRecorder.record("path_idiomsword_wulin", "KEY_WULIN_CONGRATS_DIALOG_DOUBLE", 1);
            if (NetworkUtil.isConnected(getContext())) {
                // The outcome arrives later through onVideoClosed or onVideoFailed, and handling
                // stays true until one of them runs.
                mAdHelper.startRewardAD(btnDoubleReward, null);
            } else {
                showNetErrorDialog(2);
            }
        }
    }

    private void showNetErrorDialog(final int type) {
        NetErrorDialog dialog = new NetErrorDialog(getActivity());
        dialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
            @Override
            public void onReconnect() {
                if (NetworkUtil.isConnected(getContext())) {
                    if (type == 1) {
                        addUserHpAndLotteryCount(true, false);
                    } else {
                        mAdHelper.startRewardAD(btnDoubleReward, null);
                    }
                } else {
                    // On a successful reconnect the flag is left set, because the resumed request
                    // or video callback clears it.
                    handling = false;
                    ToastUtil.showMessage(getContext(), "网络连接异常");
                }
            }

            @Override
            public void onCancel() {
                handling = false;
            }
        });
        dialog.show();
    }

    @Override
    protected void onVideoClosed(View view, List list) {
        super.onVideoClosed(view, list);
        // Closing the video is treated as earning the reward, so the double amount is requested.
        addUserHpAndLotteryCount(true, true);
    }

    @Override
    protected void onVideoFailed(View view, List list) {
        super.onVideoFailed(view, list);
        handling = false;
    }

    /**
     * Both call sites pass showLoading as true, so the loading dialog is always created before the
     * request and dismissed in either callback.
     */
    private void addUserHpAndLotteryCount(final boolean showLoading, final boolean doubleReward) {
        if (showLoading){
            loadingDialog = new LoadingDialog();
            loadingDialog.show(mContext);
        }
        // The server is asked for 4 HP on the double path and 2 HP otherwise. These match the
        // amounts shown in the success toast.
        int add = doubleReward ? 4 : 2;
        ApiService.getInstance().addUserHp(add, new SimpleCallBack<UserHpModel>() {
            @Override
            public void onError(CooHttpException e) {
                handling = false;
                if (showLoading) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(mContext, "获取体力失败,请重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(UserHpModel userHpModel) {
                handling = false;
                if (showLoading) {
                    loadingDialog.dismiss();
                }
                // A null body or an is_ok of false leaves the dialog open with handling already
                // cleared, so the user can tap again.
                if (userHpModel == null) {
                    return;
                }
                if (userHpModel.is_ok) {
                    // The state-loss variant is used because the network callback may arrive after
                    // the host has saved its state, when a plain dismiss would throw.
                    dismissAllowingStateLoss();
                    int addedHp;
                    int lotteryCount;
                    if (doubleReward) {
                        addedHp = 4;
                        lotteryCount = 2;
                    } else {
                        addedHp = 2;
                        lotteryCount = 1;
                    }
                    Toast.makeText(mContext, "已领取体力x" + addedHp + "，抽奖机会x" + lotteryCount, Toast.LENGTH_LONG).show();
                    // Example: with a snapshot of 1, collect stores 2 and double stores 3.
                    PrefUtil.setKey("have_exchange_count", mCurLotteryCount + lotteryCount);
                    EventBus.getDefault().post(new MessageEvent("refresh_count", ""));
                    if (doubleReward) {
                        // The listener receives 3 after a doubled reward and 2 after a plain
                        // collect.
                        mToGamePrepareListener.onToGamePrepare(3);
                    } else {
                        mToGamePrepareListener.onToGamePrepare(2);
                    }
                }
            }
        });
    }

    @Override
    protected int getTu() {
        // Supplies the ad placement id that the parent's ad helper uses for the rewarded video
        // started by the double button.
        return AdConstants.AD_COMPETE_DOUBLE_REWARD_TU;
    }
}

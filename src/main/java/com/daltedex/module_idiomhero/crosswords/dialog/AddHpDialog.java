/*
 * Shows a modal dialog with the user's current and maximum HP, a countdown to the next recovery,
 * and a button that plays a reward video. Construction builds the views and queries HP from the
 * server. Each successful query starts a countdown, and when that countdown ends it queries again,
 * so the display keeps refreshing itself. Dismissal cancels the timer and destroys the ad helper.
 * When the video closes, the dialog dismisses and notifies AdCloseCallback; when the video fails,
 * onError is forwarded. RecorderKey, set through show(String), tags the stat records.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.common.IdiomConstants;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.model.UserHpModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.view.StrokeGradientColorFontTextView;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.AnimationUtil;
import com.daltedex.module_idiomhero.utils.TicketTimeCountRefresh;

import java.util.List;

public class AddHpDialog extends Dialog {
    /**
     * 其实就是个带 增加体力的 剩余时间提示的
     */
    private Activity mActivity;

    private StrokeGradientColorFontTextView mHpCount;
    private TextView mCountDownText;

    /**
     * Package-private, like mGetHpBtn and RecorderKey, so that GetHpClickListener can start the ad
     * and tag its stat.
     */
    RewardVideoAdHelper mAdHelper;
    View mGetHpBtn;
    private ImageView mCloseBtn;

    ScaleAnimation mScaleAnim;
    private StrokeGradientColorFontTextView mBtnTv;


    private AdCloseCallback mCallback;

    public interface AdCloseCallback {
        void onVideoClosed();

        void onError();
    }

    String RecorderKey = null;

    private UserHpModel mHpModel;
    private String strTimeCount;
    /**
     * Kept so that dismiss can cancel it.
     */
    private TicketTimeCountRefresh mCountRefresh;

    public AddHpDialog(Activity activity, UserHpModel model) {
        super(activity, R.style.dialog_scale);
        this.mActivity = activity;
        mHpModel = model;
        init();
        // Runs after init, because the query's result writes into views that init creates.
        getUserHP();
    }


    private void setupTimeCountDown() {
        if (mHpModel == null) return;

        mHpCount.setText(mHpModel.getCur_hp() + " / " + mHpModel.getDefault_hp());
        // At full HP no timer is started, so the query chain stops here.
        if (mHpModel.cur_hp >= mHpModel.default_hp) {
            mCountDownText.setText("您的体力值已满");
        } else {
            long recoverTime;
            // Falls back to the constant when the server gives no positive interval.
            if (mHpModel.hp_recover_time > 0) {
                recoverTime = mHpModel.hp_recover_time;
            } else {
                recoverTime = IdiomConstants.DEFAULT_TICKET_COUNTTIME_MIN;
            }
            // The values are in seconds, since they are multiplied by 1000 below. The remainder
            // gives the time until the next point: with 700 seconds to full recovery and a
            // 300-second interval, 100 seconds are left. An exact multiple gives 0, which is
            // replaced by the full 300.
            long createTimeLeft = (mHpModel.recover_ts - mHpModel.cur_ts) % recoverTime;
            long millisTimeLeft = createTimeLeft == 0 ? recoverTime : createTimeLeft;

            // Converts seconds to milliseconds and ticks once per second.
            TicketTimeCountRefresh countRefresh = new TicketTimeCountRefresh(millisTimeLeft * 1000, 1000);
            countRefresh.setOnTicketCallBack(new TicketTimeCountRefresh.TicketTimerCallBack() {
                @Override
                public void onTick(String time) {
                    if (!TextUtils.isEmpty(time)) {
                        // Assumes the tick string holds a colon. Its first two parts fill the
                        // minute and second slots.
                        String[] split = time.split(":");
                        strTimeCount = String.format("%s分%s秒", split[0], split[1]);
                        mCountDownText.setText(String.format(mActivity.getString(R.string.idiom_hp_count_down_text), strTimeCount));
                    }
                }

                @Override
                public void onFinish() {
                    // Querying again restarts setupTimeCountDown with fresh values.
                    getUserHP();
                }
            });
            countRefresh.start();
            mCountRefresh = countRefresh;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setGravity(Gravity.CENTER);
        // Centers the window at full screen width and content height.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = displayMetrics.widthPixels;
        this.getWindow().setAttributes(lp);
    }

    private void init() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_add_hp, null);
        setContentView(view);
        // Neither a tap outside nor the back key closes the dialog; only the close button or a
        // closed video does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        mHpCount = view.findViewById(R.id.hp_count);
        mCountDownText = view.findViewById(R.id.count_down_text);
        mGetHpBtn = view.findViewById(R.id.get_hp_btn);
        mCloseBtn = view.findViewById(R.id.close_btn);
        mBtnTv = view.findViewById(R.id.txttitle);

        // The breathing scale animation runs only when this switch allows it.
        if (IdiomHeroEntry.canShow("idiomsword_buttonbreathe")) {
            mScaleAnim = AnimationUtil.initScaleAnim();
            if (mGetHpBtn != null && mScaleAnim != null) {
                mGetHpBtn.startAnimation(mScaleAnim);
            }
        }

        mCloseBtn.setOnClickListener(v -> {
            SoundManager.getSoundManager().playCancel();
            AddHpDialog.this.dismiss();
        });

        // Placeholder until the first HP query succeeds.
        mHpCount.setText("-/-");

        mHpCount.setFontTextColor(mActivity.getResources().getColor(R.color.idiom_level_name_start),
                mActivity.getResources().getColor(R.color.idiom_level_name_end));
        mHpCount.setBorderColor(R.color.idiom_level_name_border);

        mBtnTv.setFontTextColor(mActivity.getResources().getColor(R.color.idiom_level_name_start),
                mActivity.getResources().getColor(R.color.idiom_level_name_end));
        mBtnTv.setBorderColor(R.color.idiom_level_name_border);

        // Bound to the add-HP reward ad unit.
        mAdHelper = new RewardVideoAdHelper(mActivity, AdConstants.AD_ADD_HP_REWARD_TU);
        mAdHelper.setCallback(new IVideoRewardCallback() {
            @Override
            public void onVideoFull(View view, List commonAds) {
            }

            @Override
            public void onVideoClosed(View view, List commonAds) {
                // Dismissal comes first, which also destroys mAdHelper and cancels the countdown,
                // and then the owner is told.
                AddHpDialog.this.dismiss();
                if (mCallback != null) {
                    mCallback.onVideoClosed();
                }
            }

            @Override
            public void onVideoFailed(View view, List commonAds) {
                // The dialog stays open after a failed video.
                if (mCallback != null) {
                    mCallback.onError();
                }
            }
        });

        mGetHpBtn.setOnClickListener(new GetHpClickListener(this));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mAdHelper != null) {
            mAdHelper.onDestroy();
        }
        // A running countdown would keep refetching HP for the closed dialog.
        if (mCountRefresh != null) {
            mCountRefresh.cancel();
        }
    }


    public void setCallback(AdCloseCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Records a show stat only for a non-empty key. A plain show() leaves RecorderKey unchanged.
     */
    public void show(String recorderKey) {
        RecorderKey = recorderKey;
        show();
        if (!TextUtils.isEmpty(RecorderKey)) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_addhpdialog_show_times", RecorderKey);
        }
    }

    /**
     * Errors are ignored, so the display keeps its last values, or "-/-" before the first success.
     */
    private void getUserHP() {
        ApiService.getInstance().queryUserHp(new SimpleCallBack<UserHpModel>() {
            @Override
            public void onSuccess(UserHpModel model) {
                // Replaces the model passed to the constructor.
                mHpModel = model;
                setupTimeCountDown();
            }

            @Override
            public void onError(CooHttpException e) {

            }
        });
    }
}

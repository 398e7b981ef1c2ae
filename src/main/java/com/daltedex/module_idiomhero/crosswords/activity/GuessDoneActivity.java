/*
 * Shows the outcome of an idiom-guessing round and offers the next step. The level from the
 * launching intent decides success or failure; a success asks the server for hit points and adds a
 * lottery chance in preferences. A server-date request then reads that day's remaining guesses and
 * chooses which button to show: play again if guesses remain, otherwise a gain-chance button that
 * plays a reward video. Package-private fields are read by the separate listener classes for the
 * home, again and gain buttons and for ad rendering. A native ad is fetched into a bottom slot and
 * released, along with the reward helper, in onDestroy.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.dialer.commercial.strategy.presenters.CommercialAdPresenter;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.model.UserHpModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.net.bean.ResourceData;
import com.daltedex.module_idiomhero.utils.IntentUtils;

import java.util.List;

public class GuessDoneActivity extends FullScreenBaseAppCompatActivity {
    public static final String GUESS_DONE_LEVEL = "guess_done_level";
    /**
     * Level reached in the round, taken from the intent extra; 8 means solved, and a missing extra
     * gives 0.
     */
    int mDoneLevel;

    private ImageView mHomeIv;
    private ImageView mSuccessIv;
    ImageView mAgainIv;
    private TextView mChanceTv;
    ImageView mGainIv;
    private TextView mStepTv;

    private RelativeLayout mGuessFailRl;
    private ConstraintLayout mGuessRewardCl;

    RewardVideoAdHelper mAdHelper;
    CommercialAdPresenter streamPresenter;

    /**
     * Server date for the current day, set by checkServerDate and passed to each new round.
     */
    String mServerDate;

    private int mGuessChance;
    private int mLotteryChance;

    ImageView mInfoFlowView;
    ConstraintLayout mInfoFlowContainer;
    FrameLayout mAdView;
    ImageView mIvAdTag;

    /**
     * Preference key for the lottery chance count, which defaults to 1 when absent.
     */
    private static final String KEY_HAVEEXCHANGE_COUNT = "have_exchange_count";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_done);
        Intent intent = getIntent();
        // With no intent, initView never runs and every view, helper and presenter field stays
        // null.
        if (intent != null) {
            mDoneLevel = intent.getIntExtra(GUESS_DONE_LEVEL, 0);
            mLotteryChance = PrefUtil.getKeyInt(KEY_HAVEEXCHANGE_COUNT, 1);
            initView();
        }
    }

    private void initView() {
        mHomeIv = findViewById(R.id.guess_back);
        mSuccessIv = findViewById(R.id.guess_success);
        mAgainIv = findViewById(R.id.guess_again);
        mChanceTv = findViewById(R.id.guess_chance);
        mGainIv = findViewById(R.id.gain_chance);
        mStepTv = findViewById(R.id.guess_step);
        mGuessFailRl = findViewById(R.id.guess_fail_rl);
        mGuessRewardCl = findViewById(R.id.guess_reward);
        mInfoFlowView = findViewById(R.id.lottery_ad);
        mInfoFlowContainer = findViewById(R.id.ad_container);
        mAdView = findViewById(R.id.adview);
        mIvAdTag = findViewById(R.id.ad_tag);
        // showGameResult uses the result views, so it must come after the findViewById calls
        // above.
        showGameResult();
        // The date request is asynchronous; until it succeeds, mServerDate is null and the again
        // and gain buttons keep their layout visibility.
        checkServerDate();
        mHomeIv.setOnClickListener(new GuessDoneActivity$1(this));
        mAgainIv.setOnClickListener(new GuessDoneActivity$2(this));

        mAdHelper = new RewardVideoAdHelper(this, AdConstants.AD_GUESS_IDIOM_DONE_TU);
        mGainIv.setOnClickListener(new GuessDoneActivity$3(this));
        if (mAdHelper != null) {
            mAdHelper.setCallback(new IVideoRewardCallback() {
                @Override
                public void onVideoClosed(View view, List list) {
                    // Closing the reward video starts a new round for the server date and closes
                    // this screen; the failed and full callbacks do nothing.
                    IntentUtils.gotoGuessIdiom(GuessDoneActivity.this, mServerDate);
                    finish();
                }

                @Override
                public void onVideoFailed(View view, List list) {
                }

                @Override
                public void onVideoFull(View view, List list) {

                }
            });
        }
        initAD();
    }

    private void initAD() {
        // The presenter renders through GuessDoneActivity$5, which fills the info-flow slot bound
        // in initView.
        streamPresenter = new CommercialAdPresenter(this, AdConstants.AD_ACTIVITY_GUESS_DONE_TU,
                new GuessDoneActivity$5(this), 1);
        streamPresenter.fetchIfNeeded(310, 190);
    }

    private void showGameResult() {
        // Only a level of exactly 8 takes the success branch; it grants two hit points and one
        // lottery chance.
        if (mDoneLevel == 8) {
            StatRecorder.record(StatConstants.MATRIX_PATH, "guess_done_result", "success");
            mGuessFailRl.setVisibility(View.GONE);
            mGuessRewardCl.setVisibility(View.VISIBLE);
            mSuccessIv.setImageResource(R.drawable.idiom_hysz_success);
//            给体力值 猜中才给
            addTicket(2);
            addLotteryChance();
        } else {
            StatRecorder.record(StatConstants.MATRIX_PATH, "guess_done_result", "fail");
            // Steps short of solving: a level of 5 gives 3, displayed with a space on each side as
            // " 3 ".
            int step = 8 - mDoneLevel;
            mGuessFailRl.setVisibility(View.VISIBLE);
            mGuessRewardCl.setVisibility(View.GONE);
            mSuccessIv.setImageResource(R.drawable.idiom_hysz_failed);
            mStepTv.setText(" " + step + " ");
        }
    }

    /**
     * Requests nums hit points from the server; a network error and a null response both show the
     * same failure toast.
     */
    private void addTicket(int nums) {
        ApiService.getInstance().addUserHp(nums, new SimpleCallBack<UserHpModel>() {
            @Override
            public void onError(CooHttpException e) {
                Toast.makeText(GuessDoneActivity.this, "体力值领取失败，请重新检查网络哦", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(UserHpModel wrapper) {
                if (wrapper == null) {
                    Toast.makeText(GuessDoneActivity.this, "体力值领取失败，请重新检查网络哦", Toast.LENGTH_LONG).show();
                } else {
                    // The toast names both rewards, but the lottery chance is granted locally by
                    // addLotteryChance whatever the server answers.
                    Toast.makeText(GuessDoneActivity.this, "已领取体力x2，抽奖机会x1", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void addLotteryChance() {
        // With no stored value the count starts at 1, so the first solved round stores 2.
        mLotteryChance += 1;
        PrefUtil.setKey(KEY_HAVEEXCHANGE_COUNT, mLotteryChance);
    }

    private void checkServerDate() {
        ApiService.getInstance().getCheckInDateFromServer(new SimpleCallBack<ResourceData>() {
            @Override
            public void onError(CooHttpException e) {
                ToastUtil.showMessage(BaseUtil.getAppContext(), "网络异常");
                TLog.printStackTrace(e);
            }

            @Override
            public void onSuccess(ResourceData wrapper) {
                // A missing or empty time returns early and leaves every field and button
                // unchanged.
                if (wrapper == null || TextUtils.isEmpty(wrapper.time)) {
                    return;
                }
                mServerDate = wrapper.time;
                // Guesses are counted per server date under one preference key per day, with a
                // default of 3 for a day not yet played.
                mGuessChance = PrefUtil.getKeyInt("GUESS_IDIOM_CHANCE" + mServerDate, 3);
                // Negative stored counts are shown as 0, so a stored -1 displays " 0 " and brings
                // up the gain button.
                if (mGuessChance <= 0) {
                    mGuessChance = 0;
                }
                mChanceTv.setText(" " + mGuessChance + " ");
                if (mGuessChance > 0) {
                    mAgainIv.setVisibility(View.VISIBLE);
                    mGainIv.setVisibility(View.GONE);
                } else {
                    StatRecorder.record(StatConstants.MATRIX_PATH, "guess_done_no_chance", 1);
                    mAgainIv.setVisibility(View.GONE);
                    mGainIv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each null check covers an activity whose intent was null and therefore never created the
        // helper or presenter.
        if (mAdHelper != null) {
            mAdHelper.onDestroy();
        }
        if (streamPresenter != null) {
            streamPresenter.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // The base call closes this screen, and the home screen is then opened in its place.
        super.onBackPressed();
        IntentUtils.goToHome(this);
    }

    /**
     * Opened by the gain-chance listener when no network connection is found; the reconnect and
     * cancel callbacks do nothing here.
     */
    final void showNetErrorDialog() {
        NetErrorDialog dialog = new NetErrorDialog(this);
        dialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
            @Override
            public void onReconnect() {
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

}

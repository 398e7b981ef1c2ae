/*
 * Runs a lucky-draw screen. The user earns draws by checking in, by reaching level and star
 * milestones, or by watching reward videos, and spends them on a wheel whose result comes from the
 * server. Draw counts, claim flags and daily video counters are kept in PrefUtil keys, and keys
 * prefixed with today's date string start again from their default each day. A draw goes from the
 * panel's start callback to showLotteryVipDialog and then to getLotteryProbability, optionally
 * after a VIP video: that method spends a draw, spins the wheel, stops it three seconds later on
 * the slot mapped from the prize code, and onPanelStateStop applies the prize. getLotteryPrize
 * syncs the fragment total and the server's con flag, which gates the video task; ad helpers, a
 * five-minute icon-ad timer and the EventBus subscription are set up in onCreate and released in
 * onDestroy.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltedex.android.http.DaltedexHttp;
import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.activity.BaseAppCompatActivity;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.dialer.commercial.DimentionUtil;
import com.daltedex.dialer.commercial.strategy.presenters.CommercialAdPresenter;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.InfoFlowAdHelper;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.common.MessageEvent;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.activity.adapter.LevelListAdapter;
import com.daltedex.module_idiomhero.crosswords.db.AppDatabase;
import com.daltedex.module_idiomhero.crosswords.db.LevelStarDao;
import com.daltedex.module_idiomhero.crosswords.db.LevelStartEntity;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryGuizeDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryPrizeDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryTipDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryVipDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryWarningDialog;
import com.daltedex.module_idiomhero.crosswords.model.PrizeInfo;
import com.daltedex.module_idiomhero.crosswords.model.UserHpModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.view.lottery.LotteryPanelStateListener;
import com.daltedex.module_idiomhero.crosswords.view.lottery.LotteryScrollView;
import com.daltedex.module_idiomhero.crosswords.view.lottery.LuckyMonkeyPanelView;
import com.daltedex.module_idiomhero.utils.CheckInUtil;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.DateUtil;
import com.daltedex.module_idiomhero.utils.DensityUtil;
import com.daltedex.module_idiomhero.utils.ExecutorServiceManager;
import com.daltedex.module_idiomhero.utils.IntentUtils;
import com.daltedex.permission.utils.ScreenSizeUtil;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LotteryActivity extends BaseAppCompatActivity {

    /**
     * Fragments needed to redeem the phone prize: getLotteryPrize compares currentPrizeCount
     * against it to enable btnExchangePhone, and every fragment label uses it as the denominator.
     */
    private final int EXCHANGE_PRIZE_SUIPIAN_COUNT = 10;
    LotteryScrollView mScrollView;
    LuckyMonkeyPanelView luckPan;
    LinearLayout mMoreLinearLayout;
    FrameLayout mAdView;
    ConstraintLayout mInfoFlowContainer;
    ImageView mInfoFlowView;
    RelativeLayout mIconAdContainer;
    ImageView mIconAdImage;
    ImageView mIvAdTag;
    private ImageView mLotteryMoreIv;
    /**
     * Maps a server prize code to a wheel slot index, filled in setupData; for example code 40
     * stops on slot 7 and code 8 stops on slot 4. A code missing from this map yields null from
     * get.
     */
    private HashMap<Integer, Integer> prizePositionMap;
    /**
     * Holds the six milestone buttons so that one shared click listener can be attached to all of
     * them in setupData.
     */
    private ArrayList<Button> exchangeBtn;
    private TextView txtExchanged;
    private Button btnWatchVideoExTicket;
    private Button btnExchangePhone;
    private TextView txtSuiPian;
    private RewardVideoAdHelper mVipAdHelper;
    /**
     * In-memory copy of the draw count stored under KEY_HAVEEXCHANGE_COUNT. It is reread after
     * claims and check-ins, raised by updateAfterVideo and lowered by one per successful draw
     * request.
     */
    int haveExchangeCount = 0;
    /**
     * Last prize returned by getLotteryProbability; both the delayed stop runnable and
     * onPanelStateStop read it.
     */
    private PrizeInfo currentPrizeResult;
    private final static String KEY_HAVEEXCHANGE_COUNT = "have_exchange_count";
    /**
     * Fragment total, seeded from the server's prize_count in getLotteryPrize and then raised
     * locally by fractional prizes in onPanelStateStop until the next server sync replaces it.
     */
    private float currentPrizeCount = 0;
    /**
     * Formats to one decimal place, so 3 shows as "3.0" and an accumulated float such as 0.3000001
     * still shows as "0.3".
     */
    DecimalFormat df = new DecimalFormat("0.0");
    /**
     * Each in-flight request is cancelled before it is reissued and again in onDestroy, so a stale
     * response cannot overwrite newer state.
     */
    private Disposable mProbabilityDisposable;
    private Disposable mPrizeDisposable;
    private ImageView mScrollGuide;
    Button btnCheckInExTicket;
    private RewardVideoAdHelper exchangeAdHelper;
    /**
     * Captured in setupData and used as the date prefix for the check-in key.
     */
    private String strToday;

    private TextView mOriginChallenge5;
    private TextView mOriginChallenge29;
    private TextView mOriginChallenge39;
    private TextView mOriginStar30;
    private TextView mOriginStar45;
    private TextView mOriginStar99;
    private Button btnTaskLevel5;
    private Button btnTaskStar30;
    private Button btnTaskLevel29;
    private Button btnTaskStar45;
    private Button btnTaskLevel39;
    private Button btnTaskStar99;
    private TextView mVideoSubTitle;

    CommercialAdPresenter streamPresenter;
    InfoFlowAdHelper mIconAdHelper;

    private AppDatabase mAppDataBase;
    private LevelStarDao mLevelStarDao;
    private LevelStartEntity mLevelStarEntry;
    private final String KEY_CHECKIN = "cj_checkin";
    private final String KEY_LEVEL5 = "cj_level5";
    private final String KEY_LEVEL29 = "cj_level29";
    private final String KEY_LEVEL39 = "cj_level39";
    private final String KEY_STAR30 = "cj_star30";
    private final String KEY_STAR45 = "cj_star45";
    private final String KEY_STAR99 = "cj_star99";
    private final String KEY_WATCHVIDEO = "cj_watchvideo";
    private final String KEY_WATCHVIDEO_COUNT = "cj_watchvideo_count";//每天看视频总次数，
    /**
     * Highest finished level, read from KEY_FINISHED_LEVEL in onCreate, in onNewIntent and after
     * returning from play; starCountReady compares it to the level thresholds.
     */
    int mCurrentLevel;
    /**
     * Written by the executor task in getStarCount and read on the main thread in starCountReady.
     */
    private int mStarCount;
    /**
     * True only between onResume and onPause; IconAdTask skips fetching while the screen is
     * hidden.
     */
    private boolean isVisible;
    /**
     * Set once the icon-ad timer is scheduled, so onResume fetches a fresh icon ad on each return.
     */
    private boolean readyToFetchIconAd = false;
    /**
     * Taken from the server's con field. While it is true and no draws are left, pressing the
     * wheel scrolls to the task list instead of offering a video.
     */
    private boolean responseCon; // 是否完成了看视频的任务
    /**
     * Daily cap on reward videos, compared with the date-prefixed counter; below it the video task
     * stays open and the wheel offers a video when no draws are left.
     */
    public static final int WATCH_VIDEO_COUNT = 10000;
    /**
     * Button labels also serve as task state: the milestone click listener compares the trimmed
     * button text with these strings to decide between opening the level list and granting a draw.
     */
    private final String TITLE_LINGQU = "领取";
    private final String TITLE_HAS_LINGQU = "已领取";
    private final String TITLE_GOTO_COMPLETE = "去完成";
    /**
     * Set by consumeHP after a level is launched; onResume then reloads the level and star counts
     * once and clears it.
     */
    private boolean mGotoPlay = false;


    /**
     * Milestone thresholds: level targets 5, 29, 39 and star targets 30, 45, 99. initEzTaskInfo
     * resets them and starCountReady uses them to pick each button's label.
     */
    private int originChallengeCount5 = 5;
    private int originChallengeCount29 = 29;
    private int originChallengeCount39 = 39;
    private int originStarCount30 = 30;
    private int originStarCount45 = 45;
    private int originStarCount99 = 99;

    /**
     * The Timer runs IconAdTask on its own background thread. iconHandler is created during field
     * initialisation on the main thread, so the runnables it posts run there.
     */
    private Timer adTimer = new Timer();
    private IconAdTask adTask = new IconAdTask();
    private Handler iconHandler = new Handler();

    UserHpModel mHpModel;
    int currentUserHp;


    /**
     * Order matters: setupViews must run first because setupData, initEzTaskInfo and the click
     * handlers write into the views it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery);

        // Loaded before setupData so that the first starCountReady pass sees the finished level.
        mCurrentLevel = PrefUtil.getKeyInt("KEY_FINISHED_LEVEL", 0);
        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_activity_show", 1);
        setupViews();
        setupData();
        initEzTaskInfo();
        initAD();

        exchangeAdHelper = new RewardVideoAdHelper(this, AdConstants.AD_LOTTERY_EXCHANGE_TU);
        mVipAdHelper = new RewardVideoAdHelper(this, AdConstants.AD_LOTTERY_VIP_TU);
        // mIconAdHelper must exist before showNagaIconAd, which installs its callback and starts
        // the timer.
        mIconAdHelper = new InfoFlowAdHelper(this, AdConstants.AD_LOTTERY_NAGA_ICON_TU);
        showNagaIconAd();
        //注册eventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //每次进入activity要更新抽奖的数据
        getLotteryPrize();
        //查询用户体力值
        queryUserHP();

    }


    /**
     * Creates the presenter for the single ad shown in the draw section; onResume fetches it at a
     * size derived from the screen width.
     */
    private void initAD() {
        // 抽奖板块展示1个广告
        streamPresenter = new CommercialAdPresenter(this, AdConstants.AD_LOTTERY_PAN_TU, new InfoFlowAdHelper.IInfoFlowADCallback() {

            @Override
            public void onADShow(ViewGroup parentView, List<View> clickViews) {

            }

            @Override
            public void onRenderSuccess(ViewGroup parentView, List<View> clickViews, @NonNull View renderedAdView) {
                // Clearing the container first means a later render replaces the previous ad
                // instead of stacking under it.
                parentView.removeAllViews();
                parentView.addView(renderedAdView);
            }

        }, 1);
    }

    /**
     * Marks the screen visible, refreshes both ad slots, and refreshes level and star progress if
     * a level was played from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        if (readyToFetchIconAd && mIconAdHelper != null) {
            mIconAdHelper.fetchAd();
        }
        if (streamPresenter != null) {
            // The ad width is the screen width minus 42dp and the height is 10/16 of that. For
            // example, with 1080px at 3x density, w = 1080 - 126 = 954 and h = 9540 / 16 = 596;
            // both are converted to dp before the fetch.
            int w = ScreenSizeUtil.getScreenSize().widthPixels - DimentionUtil.dp2px(42);
            int h = (w * 10) / 16;
            streamPresenter.fetchIfNeeded(DimentionUtil.px2dp(w), DimentionUtil.px2dp(h));
        }
        // Set by consumeHP; the level count and stars may have changed while the game screen was
        // open.
        if (mGotoPlay) {
            mCurrentLevel = PrefUtil.getKeyInt("KEY_FINISHED_LEVEL", 0);
            getStarCount();
            mGotoPlay = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    /**
     * Installs the icon-ad render callback and schedules adTask with no initial delay, then every
     * 5 * 60 * 1000 = 300000 ms. A TimerTask can be scheduled only once, so this belongs in
     * onCreate alone.
     */
    private void showNagaIconAd() {

        mIconAdHelper.setCallback(new InfoFlowAdHelper.IInfoFlowADCallback() {
            @Override
            public void onRenderSuccess(ViewGroup parentView, List<View> clickViews, @NonNull View renderedAdView) {
                parentView.removeAllViews();
                parentView.addView(renderedAdView);
            }

            @Override
            public void onADShow(ViewGroup parentView, List<View> clickViews) {

            }
        });
        if (adTimer != null) {
            readyToFetchIconAd = true;
            adTimer.schedule(adTask, 0, 5 * 60 * 1000);
        }
    }

    /**
     * When an existing instance is brought back, the stored level is reread, the task and check-in
     * state is rebuilt through setupData, and the page scrolls back to the top.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mCurrentLevel = PrefUtil.getKeyInt("KEY_FINISHED_LEVEL", 0);
        setupData();
        if (mScrollView != null) {
            mScrollView.scrollTo(0, 0);
        }

    }

    /**
     * Delivered on the main thread (ThreadMode.MAIN), so it can update views directly.
     * "refresh_lotterypage" refetches server data; "refresh_count" rereads the stored draw count,
     * which defaults to 1 when absent, and redraws the wheel button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("refresh_lotterypage".equals(event.event)) {
            getLotteryPrize();
        } else if ("refresh_count".equals(event.event)) {
            haveExchangeCount = PrefUtil.getKeyInt(KEY_HAVEEXCHANGE_COUNT, 1);
            luckPan.updateActionButton(haveExchangeCount);
        }
    }


    /**
     * Sums stars on an executor thread, then posts the label update to the UI. The total is reset
     * first so that repeated calls do not accumulate, and each level index from 0 up to and
     * including the row count is looked up; with 3 rows, indices 0 to 3 are queried and missing
     * rows are skipped.
     */
    private void getStarCount() {
        ExecutorServiceManager.getIns().getExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                mAppDataBase = AppDatabase.getInstance();
                mLevelStarDao = mAppDataBase.levelStarDao();
                List<LevelStartEntity> list = mLevelStarDao.queryAll();
                // 每次重新统计星星总数
                mStarCount = 0;
                if (list != null) {
                    for (int i = 0; i <= list.size(); i++) {
                        LevelStartEntity levelStartEntity = mLevelStarDao.findByLevelIndex(i);
                        if (levelStartEntity != null) {
                            mStarCount = mStarCount + levelStartEntity.getStar_count();
                        }
                    }
                }
                starCountReady();
            }
        });
    }

    /**
     * Runs on the UI thread. It first picks each milestone label from progress, then overrides any
     * milestone whose claim flag is stored with "已领取" and disables it. For example, level 12 with
     * 50 stars gives level5 "领取", level29 "12/29", level39 "12/39", star30 and star45 "领取", and
     * star99 "50/99". A button showing a progress fraction does nothing when clicked, because the
     * shared listener acts only on "去完成" or "领取".
     */
    private void starCountReady() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCurrentLevel == 0) {
                    btnTaskLevel5.setText(TITLE_GOTO_COMPLETE);
                    btnTaskLevel29.setText(TITLE_GOTO_COMPLETE);
                    btnTaskLevel39.setText(TITLE_GOTO_COMPLETE);
                } else if (mCurrentLevel > 0 && mCurrentLevel < originChallengeCount5) {
                    btnTaskLevel5.setText(mCurrentLevel + "/" + originChallengeCount5);
                    btnTaskLevel29.setText(mCurrentLevel + "/" + originChallengeCount29);
                    btnTaskLevel39.setText(mCurrentLevel + "/" + originChallengeCount39);
                } else if (mCurrentLevel >= 5 && mCurrentLevel < originChallengeCount29) {
                    btnTaskLevel5.setText(TITLE_LINGQU);
                    btnTaskLevel29.setText(mCurrentLevel + "/" + originChallengeCount29);
                    btnTaskLevel39.setText(mCurrentLevel + "/" + originChallengeCount39);
                } else if (mCurrentLevel >= originChallengeCount29 && mCurrentLevel < originChallengeCount39) {
                    btnTaskLevel5.setText(TITLE_LINGQU);
                    btnTaskLevel29.setText(TITLE_LINGQU);
                    btnTaskLevel39.setText(mCurrentLevel + "/" + originChallengeCount39);
                } else {
                    btnTaskLevel5.setText(TITLE_LINGQU);
                    btnTaskLevel29.setText(TITLE_LINGQU);
                    btnTaskLevel39.setText(TITLE_LINGQU);
                }
                if (mStarCount == 0) {
                    btnTaskStar30.setText(TITLE_GOTO_COMPLETE);
                    btnTaskStar45.setText(TITLE_GOTO_COMPLETE);
                    btnTaskStar99.setText(TITLE_GOTO_COMPLETE);
                } else if (mStarCount > 0 && mStarCount < originStarCount30) {
                    btnTaskStar30.setText(mStarCount + "/" + originStarCount30);
                    btnTaskStar45.setText(mStarCount + "/" + originStarCount45);
                    btnTaskStar99.setText(mStarCount + "/" + originStarCount99);
                } else if (mStarCount >= originStarCount30 && mStarCount < originStarCount45) {
                    btnTaskStar30.setText(TITLE_LINGQU);
                    btnTaskStar45.setText(mStarCount + "/" + originStarCount45);
                    btnTaskStar99.setText(mStarCount + "/" + originStarCount99);
                } else if (mStarCount >= originStarCount45 && mStarCount < originStarCount99) {
                    btnTaskStar30.setText(TITLE_LINGQU);
                    btnTaskStar45.setText(TITLE_LINGQU);
                    btnTaskStar99.setText(mStarCount + "/" + originStarCount99);
                } else {
                    btnTaskStar30.setText(TITLE_LINGQU);
                    btnTaskStar45.setText(TITLE_LINGQU);
                    btnTaskStar99.setText(TITLE_LINGQU);
                }
                //判断是否已领取
                boolean level5 = PrefUtil.getKeyBoolean(KEY_LEVEL5, false);
                boolean star30 = PrefUtil.getKeyBoolean(KEY_STAR30, false);
                boolean level29 = PrefUtil.getKeyBoolean(KEY_LEVEL29, false);
                boolean star45 = PrefUtil.getKeyBoolean(KEY_STAR45, false);
                boolean level39 = PrefUtil.getKeyBoolean(KEY_LEVEL39, false);
                boolean star99 = PrefUtil.getKeyBoolean(KEY_STAR99, false);

                if (level5) {
                    btnTaskLevel5.setText(TITLE_HAS_LINGQU);
                    btnTaskLevel5.setEnabled(false);
                }
                if (level29) {
                    btnTaskLevel29.setText(TITLE_HAS_LINGQU);
                    btnTaskLevel29.setEnabled(false);
                }
                if (level39) {
                    btnTaskLevel39.setText(TITLE_HAS_LINGQU);
                    btnTaskLevel39.setEnabled(false);
                }
                if (star30) {
                    btnTaskStar30.setText(TITLE_HAS_LINGQU);
                    btnTaskStar30.setEnabled(false);
                }

                if (star45) {
                    btnTaskStar45.setText(TITLE_HAS_LINGQU);
                    btnTaskStar45.setEnabled(false);
                }
                if (star99) {
                    btnTaskStar99.setText(TITLE_HAS_LINGQU);
                    btnTaskStar99.setEnabled(false);
                }

            }
        });
    }


    /**
     * Rebuilds the draw count, the wheel button, the task listeners, the prize slot map and the
     * check-in state, then starts the star count. It relies on the views found in setupViews.
     */
    private void setupData() {
        strToday = DateUtil.today();
        // 动态获取 抽奖次数。
        haveExchangeCount = PrefUtil.getKeyInt(KEY_HAVEEXCHANGE_COUNT, 1);
        TLog.i(LotteryActivity.class, "responseCon = [%s]", responseCon);
        // With no draws left and videos still available today, the panel is given -1 together with
        // the con flag instead of the count.
        if (PrefUtil.getKeyInt(DateUtil.today() + KEY_WATCHVIDEO_COUNT, 0) < WATCH_VIDEO_COUNT
                && haveExchangeCount == 0) {
            luckPan.updateActionButton(-1, responseCon);
        } else {
            luckPan.updateActionButton(haveExchangeCount);
        }

        exchangeBtn = new ArrayList<>();
        exchangeBtn.add(btnTaskLevel5);
        exchangeBtn.add(btnTaskStar30);
        exchangeBtn.add(btnTaskLevel29);
        exchangeBtn.add(btnTaskStar45);
        exchangeBtn.add(btnTaskLevel39);
        exchangeBtn.add(btnTaskStar99);
        // 每日签到、
        btnCheckInExTicket.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckInUtil.hasCheckedIn(CheckInUtil.getTodayDateString())) {
                    Toast.makeText(LotteryActivity.this, "今日已签到~", Toast.LENGTH_LONG).show();
                } else {
                    CheckInUtil.addTodayCheckedIn(CheckInUtil.getTodayDateString());
                    btnCheckInExTicket.setEnabled(false);
                    btnCheckInExTicket.setText(TITLE_HAS_LINGQU);
                    Toast.makeText(LotteryActivity.this, "签到成功", Toast.LENGTH_SHORT).show();
                    addExchangeCount(1);
                    haveExchangeCount = PrefUtil.getKeyInt(KEY_HAVEEXCHANGE_COUNT, 1);
                    luckPan.updateActionButton(haveExchangeCount);
                }
                PrefUtil.setKey(strToday + KEY_CHECKIN, 1);
            }
        });
        // 领取任务福利
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_paint1_exchange:
                        if (btnTaskLevel5.getText().toString().trim().equals(TITLE_GOTO_COMPLETE)) {
                            IntentUtils.showLevelList(LotteryActivity.this,
                                    IntentUtils.LEVEL_CATEGORY_NORMAL, 5);
                        } else if (btnTaskLevel5.getText().toString().trim().equals(TITLE_LINGQU)
                                && PrefUtil.getKeyBoolean(KEY_LEVEL5, false) == false) {
                            btnTaskLevel5.setEnabled(false);
                            btnTaskLevel5.setText(TITLE_HAS_LINGQU);
                            PrefUtil.setKey(KEY_LEVEL5, true);
                            addExchangeCount(1);
                        }
                        break;
                    case R.id.btn_paint2_exchange:
                        if (btnTaskStar30.getText().toString().trim().equals(TITLE_GOTO_COMPLETE)) {
                            IntentUtils.showLevelList(LotteryActivity.this,
                                    IntentUtils.LEVEL_CATEGORY_NORMAL, 30);
                        } else if (btnTaskStar30.getText().toString().trim().equals(TITLE_LINGQU) && PrefUtil.getKeyBoolean(KEY_STAR30, false) == false) {
                            btnTaskStar30.setEnabled(false);
                            btnTaskStar30.setText(TITLE_HAS_LINGQU);
                            PrefUtil.setKey(KEY_STAR30, true);
                            addExchangeCount(1);
                        }
                        break;
                    case R.id.btn_paint4_exchange:
                        if (btnTaskLevel29.getText().toString().trim().equals(TITLE_GOTO_COMPLETE)) {
                            IntentUtils.showLevelList(LotteryActivity.this,
                                    IntentUtils.LEVEL_CATEGORY_NORMAL, 29);
                        } else if (btnTaskLevel29.getText().toString().trim().equals(TITLE_LINGQU)&& PrefUtil.getKeyBoolean(KEY_LEVEL29, false) == false) {
                            btnTaskLevel29.setEnabled(false);
                            btnTaskLevel29.setText(TITLE_HAS_LINGQU);
                            PrefUtil.setKey(KEY_LEVEL29, true);
                            addExchangeCount(1);
                        }
                        break;
                    case R.id.btn_paint7_exchange:
                        if (btnTaskStar45.getText().toString().trim().equals(TITLE_GOTO_COMPLETE)) {
                            IntentUtils.showLevelList(LotteryActivity.this,
                                    IntentUtils.LEVEL_CATEGORY_NORMAL, 45);
                        } else if (btnTaskStar45.getText().toString().trim().equals(TITLE_LINGQU) && PrefUtil.getKeyBoolean(KEY_STAR45, false) == false) {
                            btnTaskStar45.setEnabled(false);
                            btnTaskStar45.setText(TITLE_HAS_LINGQU);
                            PrefUtil.setKey(KEY_STAR45, true);
                            addExchangeCount(1);
                        }
                        break;
                    case R.id.btn_paint10_exchange:
                        if (btnTaskLevel39.getText().toString().trim().equals(TITLE_GOTO_COMPLETE)) {
                            IntentUtils.showLevelList(LotteryActivity.this,
                                    IntentUtils.LEVEL_CATEGORY_NORMAL, 39);
                        } else if (btnTaskLevel39.getText().toString().trim().equals(TITLE_LINGQU) && PrefUtil.getKeyBoolean(KEY_LEVEL39, false) == false) {
                            btnTaskLevel39.setEnabled(false);
                            btnTaskLevel39.setText(TITLE_HAS_LINGQU);
                            PrefUtil.setKey(KEY_LEVEL39, true);
                            addExchangeCount(1);
                        }
                        break;
                    case R.id.btn_8_exchange:
                        if (btnTaskStar99.getText().toString().trim().equals(TITLE_GOTO_COMPLETE)) {
                            IntentUtils.showLevelList(LotteryActivity.this,
                                    IntentUtils.LEVEL_CATEGORY_NORMAL, 99);
                        } else if (btnTaskStar99.getText().toString().trim().equals(TITLE_LINGQU) && PrefUtil.getKeyBoolean(KEY_STAR99, false) == false) {
                            btnTaskStar99.setEnabled(false);
                            btnTaskStar99.setText(TITLE_HAS_LINGQU);
                            PrefUtil.setKey(KEY_STAR99, true);
                            addExchangeCount(1);
                        }
                        break;
                }
                // Runs after every branch, including navigation, so the wheel button reflects the
                // stored count.
                haveExchangeCount = PrefUtil.getKeyInt(KEY_HAVEEXCHANGE_COUNT, 1);
                luckPan.updateActionButton(haveExchangeCount);
            }
        };

        for (int i = 0; i < exchangeBtn.size(); i++) {
            exchangeBtn.get(i).setOnClickListener(clickListener);
        }

        // The server prize codes handled in onPanelStateStop map onto eight wheel slots, 0 to 7,
        // with code 8 ("谢谢参与") on slot 4.
        prizePositionMap = new HashMap<>();
        prizePositionMap.put(10, 0);
        prizePositionMap.put(20, 1);
        prizePositionMap.put(30, 2);
        prizePositionMap.put(40, 7);
        prizePositionMap.put(50, 3);
        prizePositionMap.put(60, 5);
        prizePositionMap.put(70, 6);
        //谢谢参与
        prizePositionMap.put(8, 4);
        // The check-in button state is derived from CheckInUtil's record for today, not from the
        // date-prefixed KEY_CHECKIN value written here.
        if (CheckInUtil.hasCheckedIn(CheckInUtil.getTodayDateString())) {
            btnCheckInExTicket.setText(TITLE_HAS_LINGQU);
            btnCheckInExTicket.setEnabled(false);
        } else {
            btnCheckInExTicket.setText(TITLE_LINGQU);
            btnCheckInExTicket.setEnabled(true);
        }

        // The star total is computed asynchronously; the labels set by the earlier starCountReady
        // pass are replaced once it finishes.
        getStarCount();

        PrefUtil.setKey(strToday + KEY_CHECKIN, 1);
        resetWatchVideoButtonStatus();

    }

    /**
     * Compares today's video counter with WATCH_VIDEO_COUNT. Below the cap the button reads "去完成"
     * and a stat is recorded on each call; at or above it the button is disabled as claimed.
     */
    private void resetWatchVideoButtonStatus() {
        int videoCount = PrefUtil.getKeyInt(DateUtil.today() + KEY_WATCHVIDEO_COUNT, 0);

        if (videoCount < WATCH_VIDEO_COUNT) {
            btnWatchVideoExTicket.setText(TITLE_GOTO_COMPLETE);
            StatRecorder.record(StatConstants.MATRIX_PATH, "KEY_CLICK_WATCH_VIDEO_GO", 1);
        } else {
            btnWatchVideoExTicket.setText(TITLE_HAS_LINGQU);
            btnWatchVideoExTicket.setEnabled(false);
        }
    }

    /**
     * Resets the six thresholds to their fixed values and relabels the task titles and buttons. It
     * runs at startup and after each server response that updates responseCon.
     */
    private void initEzTaskInfo() {
        TLog.i(LotteryActivity.class, "initEzTaskInfo responseCon = [%s]", responseCon);
        originChallengeCount5 = 5;
        originChallengeCount29 = 29;
        originChallengeCount39 = 39;
        originStarCount30 = 30;
        originStarCount45 = 45;
        originStarCount99 = 99;
        initTaskUI();
    }


    private void setupViews() {
        //直接兑换
        findViewById(R.id.btn_9_exchange).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TLog.i("assignLotteryPrize", "直接兑换 responseCon = [%s]", responseCon);
                //立即兑换按钮的统计
                StatRecorder.record(StatConstants.MATRIX_PATH, StatConstants.KEY_EXCHANGE_9_PIECE_NOW, 1);
                btnExchangePhone.performClick();
            }
        });
        mScrollView = findViewById(R.id.scroll);
        mLotteryMoreIv = findViewById(R.id.lottery_more);
        mLotteryMoreIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps the scroll view so that the task list is at the top of the viewport.
                mScrollView.scrollTo(0, mMoreLinearLayout.getTop());
            }
        });
        mScrollGuide = findViewById(R.id.scroll_guide);
        mScrollGuide.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mScrollView.scrollTo(0, mMoreLinearLayout.getTop());
            }
        });
        mScrollView.setOnScrollListener(new LotteryScrollView.OnScrollListener() {
            @Override
            public void onScroll(int y) {
                // The scroll guide shows only while the page is scrolled to the very top (y <= 0).
                if(mScrollGuide!=null) {
                    if (y <= 0) {
                        mScrollGuide.setVisibility(View.VISIBLE);
                    } else {
                        mScrollGuide.setVisibility(View.GONE);
                    }
                }

            }
        });
        luckPan = findViewById(R.id.luckpan);
        // Pressing start branches three ways. With draws in hand, the normal or VIP dialog is
        // shown. With none and under the daily video cap, the page scrolls 30dp above the task
        // list when con is set, and otherwise a reward video plays. At the cap, a tip dialog whose
        // action scrolls to the task list is shown.
        luckPan.setPanelStateListener(new LotteryPanelStateListener() {
            @Override
            public void onPanelStateStart(View view) {
                int videoCount = PrefUtil.getKeyInt(DateUtil.today() + KEY_WATCHVIDEO_COUNT, 0);
                StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_activity_draw", 1);
                if (haveExchangeCount > 0) {
                    showLotteryVipDialog(view);
                } else {
                    if (videoCount < WATCH_VIDEO_COUNT) {
                        TLog.i(LotteryActivity.class, "onPanelStateStart responseCon = [%s]", responseCon);
                        if (responseCon) {
                            mScrollView.scrollTo(0, mMoreLinearLayout.getTop() - DensityUtil.dp2px(30));
                            return;
                        }
                        showVideoAd(view);
                        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_luckpan_show_video", 1);
                    } else {
                        LotteryTipDialog dialog = new LotteryTipDialog(LotteryActivity.this,
                                "剩余0次抽奖机会", "赚抽奖机会");
                        dialog.setCallBack(new LotteryTipDialog.callback() {
                            @Override
                            public void onAction() {
                                // Posting defers the scroll to a later turn of the main loop
                                // instead of running it inside the dialog callback.
                                mScrollView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mScrollView.scrollTo(0, mMoreLinearLayout.getTop());
                                    }
                                });
                            }

                            @Override
                            public void onClose() {

                            }
                        });
                        dialog.show();
                    }
                }
            }



            // The wheel can stop after the activity has finished, so the alive check comes first.
            // The start button is re-enabled before the null check so that it recovers even
            // without a result.
            @Override
            public void onPanelStateStop() {
                if(!ContextUtil.activityIsAlive(LotteryActivity.this)){
                    return;
                }
                luckPan.changeStartBtnStatus(true);
                if (currentPrizeResult == null) return;
                // Fragment prizes add 1, 2, 0.5, 0.2 or 0.1 to the local total; for example 3.4
                // plus code 40 gives 3.6, shown as "3.6/10". Codes 60 and 70 grant stamina through
                // addUserHp. The exchange button's enabled state is recomputed only in
                // getLotteryPrize, not here.
                switch (currentPrizeResult.prize) {
                    //未中奖
                    case 8: //谢谢参与
                        new LotteryTipDialog(LotteryActivity.this, "没有抽到奖品,\n下次中奖概率更高哦~", "我知道了").show();
                        break;
                    case 10: //碎片*1
                        currentPrizeCount += 1;
                        String temp10 = df.format(currentPrizeCount);
                        txtSuiPian.setText("当前已有" + temp10 + "/" + EXCHANGE_PRIZE_SUIPIAN_COUNT + "个碎片");
                        new LotteryPrizeDialog(LotteryActivity.this, R.drawable.idiom_xscj_mate30_piece,
                                "恭喜抽到1个华为mate30PRO5G手机碎片！当前累积获得" + temp10 + "个，集满" + EXCHANGE_PRIZE_SUIPIAN_COUNT + "个即可兑换手机！").show();
                        StatRecorder.record(StatConstants.MATRIX_PATH, "current_prize_count",currentPrizeCount);
                        break;
                    case 20://碎片*2
                        currentPrizeCount += 2;
                        String temp20 = df.format(currentPrizeCount);
                        txtSuiPian.setText("当前已有" + temp20 + "/" + EXCHANGE_PRIZE_SUIPIAN_COUNT + "个碎片");

                        new LotteryPrizeDialog(LotteryActivity.this, R.drawable.idiom_xscj_mate30_piece,
                                "恭喜抽到2个华为mate30PRO5G手机碎片！当前累积获得" + temp20 + "个，集满" + EXCHANGE_PRIZE_SUIPIAN_COUNT + "个即可兑换手机！").show();
                        StatRecorder.record(StatConstants.MATRIX_PATH, "current_prize_count",currentPrizeCount);
                        break;
                    case 30://碎片*0.5
                        currentPrizeCount += 0.5;
                        String temp30 = df.format(currentPrizeCount);
                        txtSuiPian.setText("当前已有" + temp30 + "/" + EXCHANGE_PRIZE_SUIPIAN_COUNT + "个碎片");
                        new LotteryPrizeDialog(LotteryActivity.this, R.drawable.idiom_xscj_mate30_piece,
                                "恭喜抽到0.5个华为mate30PRO5G手机碎片！当前累积获得" + temp30 + "个，集满" + EXCHANGE_PRIZE_SUIPIAN_COUNT + "个即可兑换手机！").show();
                        StatRecorder.record(StatConstants.MATRIX_PATH, "current_prize_count",currentPrizeCount);
                        break;
                    case 40://碎片*0.2
                        currentPrizeCount += 0.2;
                        String temp40 = df.format(currentPrizeCount);
                        txtSuiPian.setText("当前已有" + temp40 + "/" + EXCHANGE_PRIZE_SUIPIAN_COUNT + "个碎片");
                        new LotteryPrizeDialog(LotteryActivity.this, R.drawable.idiom_xscj_mate30_piece,
                                "恭喜抽到0.2个华为mate30PRO5G手机碎片！当前累积获得" + temp40 + "个，集满" + EXCHANGE_PRIZE_SUIPIAN_COUNT + "个即可兑换手机！").show();
                        StatRecorder.record(StatConstants.MATRIX_PATH, "current_prize_count",currentPrizeCount);
                        break;
                    case 50://碎片*0.1
                        currentPrizeCount += 0.1;
                        String temp50 = df.format(currentPrizeCount);
                        txtSuiPian.setText("当前已有" + temp50 + "/" + EXCHANGE_PRIZE_SUIPIAN_COUNT + "个碎片");

                        new LotteryPrizeDialog(LotteryActivity.this, R.drawable.idiom_xscj_mate30_piece,
                                "恭喜抽到0.1个华为mate30PRO5G手机碎片！当前累积获得" + temp50 + "个，集满" + EXCHANGE_PRIZE_SUIPIAN_COUNT + "个即可兑换手机！").show();
                        StatRecorder.record(StatConstants.MATRIX_PATH, "current_prize_count",currentPrizeCount);
                        break;
                    case 60: //体力+1
                        addUserHp(1);
                        new LotteryPrizeDialog(LotteryActivity.this, R.drawable.idiom_xscj_ticket_two,
                                "恭喜！抽到1个体力～ 快去答题闯关吧～更多精彩装备等你解锁哦！").show();
                        break;
                    case 70: //体力+2
                        addUserHp(2);
                        new LotteryPrizeDialog(LotteryActivity.this, R.drawable.idiom_xscj_ticket,
                                "恭喜！抽到2个体力～ 快去答题闯关吧～更多精彩装备等你解锁哦！").show();
                        break;
                }
            }

        });

        //点击上方的已兑换手机数量
        txtExchanged = findViewById(R.id.btnexchanged);
        // setFlags replaces every paint flag, including anti-aliasing, which is why the next line
        // switches it back on.
        txtExchanged.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        txtExchanged.getPaint().setAntiAlias(true);
        txtExchanged.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //签到
        btnCheckInExTicket = findViewById(R.id.btn_checkin_exchange);
        // The view ids do not follow the milestone numbers: paint1 is level 5, paint2 is star 30,
        // paint4 is level 29, paint7 is star 45, paint10 is level 39 and 8 is star 99. The shared
        // click listener switches on these ids.
        btnTaskLevel5 = findViewById(R.id.btn_paint1_exchange);
        btnTaskStar30 = findViewById(R.id.btn_paint2_exchange);
        btnTaskLevel29 = findViewById(R.id.btn_paint4_exchange);
        btnTaskStar45 = findViewById(R.id.btn_paint7_exchange);
        btnTaskLevel39 = findViewById(R.id.btn_paint10_exchange);
        btnTaskStar99 = findViewById(R.id.btn_8_exchange);
        btnWatchVideoExTicket = findViewById(R.id.btn_watchvideo_exchange);
        //下方的立即兑换
        btnExchangePhone = findViewById(R.id.btnexchange);
        txtSuiPian = findViewById(R.id.cj_suipian);
        //兑换规则
        mMoreLinearLayout = findViewById(R.id.moreexchange);
        //返回按钮
        findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //兑换规则
        ImageView lotteryguize = findViewById(R.id.lottery_guize);
        lotteryguize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new LotteryGuizeDialog(LotteryActivity.this).show();
            }
        });
        //直接兑换
        btnExchangePhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new LotteryWarningDialog(LotteryActivity.this,
                        LotteryActivity.this.getString(R.string.Send_prize_in_7),
                        LotteryActivity.this.getString(R.string.I_know)) {
                    @Override
                    public void onCommitPayload(final String name, final String alipay, final String phone, String QQ, String WeChat) {
                        StatRecorder.record(StatConstants.MATRIX_PATH, StatConstants.KEY_EXCHANGE_WITH_PHONE_BILL, 1);// 用户点击：兑换按钮 --> 手机话费，点击立即兑换时埋
                    }
                }.show();
            }
        });


        // Runs the same reward-video flow as an empty wheel: a watched video adds one draw and
        // advances today's video counter.
        btnWatchVideoExTicket.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showVideoAd(v);
            }
        });

        mInfoFlowView = findViewById(R.id.lottery_ad);
        mInfoFlowContainer = findViewById(R.id.ad_container);
        mAdView = findViewById(R.id.adview);

        mIconAdContainer = findViewById(R.id.icon_ad_container);
        mIconAdImage = findViewById(R.id.icon_image);
        mIvAdTag = findViewById(R.id.ad_tag);

        mVideoSubTitle = findViewById(R.id.hd_renwu_watchvideo_subtitle);
        // Bold spans cover character offsets 7 to 8 and 19 to 22 of this text, so editing the
        // wording shifts them.
        SpannableString spanStyle = new SpannableString("(每天全网随机限量\n发放，机会有限，\n先到先得)\n每看一次抽奖机会+1");
        spanStyle.setSpan(new StyleSpan(Typeface.BOLD), 7, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStyle.setSpan(new StyleSpan(Typeface.BOLD), 19, 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mVideoSubTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mVideoSubTitle.setText(spanStyle);


        // Title views written by initTaskUI; they must be found before initEzTaskInfo runs in
        // onCreate.
        mOriginChallenge5 = findViewById(R.id.hd_renwu_paint1_title);
        mOriginChallenge29 = findViewById(R.id.hd_renwu_paint4_title);
        mOriginChallenge39 = findViewById(R.id.hd_renwu_paint10_title);
        mOriginStar30 = findViewById(R.id.hd_renwu_paint2_title);
        mOriginStar45 = findViewById(R.id.hd_renwu_paint7_title);
        mOriginStar99 = findViewById(R.id.hd_renwu_8_title);
    }


    /**
     * Fills the six milestone titles from the current thresholds, then refreshes the button labels
     * through starCountReady.
     */
    private void initTaskUI() {
        TLog.i(LotteryActivity.class, "initTaskUI responseCon = 【%s】", responseCon);
        // 每日任务
        mOriginChallenge5.setText(String.format("闯过%s关", originChallengeCount5));
        mOriginChallenge29.setText(String.format("闯过%s关", originChallengeCount29));
        mOriginChallenge39.setText(String.format("闯过%s关", originChallengeCount39));
        mOriginStar30.setText(String.format("获得%s颗小星星", originStarCount30));
        mOriginStar45.setText(String.format("获得%s颗小星星", originStarCount45));
        mOriginStar99.setText(String.format("获得%s颗小星星", originStarCount99));
        starCountReady();
    }

    //获取页面概率
    private void getLotteryProbability(int type) {
        DaltedexHttp.cancelSubscription(mProbabilityDisposable);
        mProbabilityDisposable = ApiService.getInstance().getLotteryProbability(type, new SimpleCallBack<PrizeInfo>() {
            @Override
            public void onError(CooHttpException e) {
                Toast.makeText(LotteryActivity.this, "网络异常，请稍候重试~", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(PrizeInfo prizeInfo) {
                if(!ContextUtil.activityIsAlive(LotteryActivity.this)){
                    return;
                }
                TLog.i(LotteryActivity.class, "prizeInfo = [%s]", prizeInfo);
                if (prizeInfo == null) return;
                if (prizeInfo.con) {
                    btnWatchVideoExTicket.setEnabled(false);
                }
                // For example, a count of 1 becomes 0. If today's videos are under the cap, the
                // panel then gets -1 with the con flag; otherwise it gets the new count.
                haveExchangeCount = haveExchangeCount - 1;
                PrefUtil.setKey(KEY_HAVEEXCHANGE_COUNT, haveExchangeCount);
                if (PrefUtil.getKeyInt(DateUtil.today() + KEY_WATCHVIDEO_COUNT, 0) < WATCH_VIDEO_COUNT
                        && haveExchangeCount == 0) {
                    luckPan.updateActionButton(-1, prizeInfo.con);
                } else {
                    luckPan.updateActionButton(haveExchangeCount);
                }
                currentPrizeResult = prizeInfo;
                luckPan.startGame();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!ContextUtil.activityIsAlive(LotteryActivity.this)){
                            return;
                        }
                        if (currentPrizeResult != null) {
                            luckPan.tryToStop(prizePositionMap.get(currentPrizeResult.prize));
                        }
                    }
                }, 3000);
                // Stored after the wheel starts; the task labels are rebuilt, and a true flag
                // switches the video subtitle to the used-up text.
                responseCon = prizeInfo.con;
                initEzTaskInfo();
                if (prizeInfo.con) {
                    mVideoSubTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    mVideoSubTitle.setText("(今日机会已用完)\n每看一次抽奖机会+1");
                }
            }
        });
    }

    //抽奖数据
    private void getLotteryPrize() {
        DaltedexHttp.cancelSubscription(mPrizeDisposable);
        mPrizeDisposable = ApiService.getInstance().getLotteryPrize(new SimpleCallBack<PrizeInfo>() {
            @Override
            public void onError(CooHttpException e) {
                btnExchangePhone.setEnabled(false);

            }

            @Override
            public void onSuccess(PrizeInfo info) {
                if(!ContextUtil.activityIsAlive(LotteryActivity.this)){
                    return;
                }
                TLog.i(LotteryActivity.class, "getLotteryPrize info  = [%s]", info);
                if (info != null) {
                    currentPrizeCount = info.prize_count;
                    String temp = df.format(info.prize_count);
                    txtSuiPian.setText("当前已有" + temp + "/" + EXCHANGE_PRIZE_SUIPIAN_COUNT + "个碎片");

                    // The exchange button is enabled only at 10 fragments or more: 9.9 leaves it
                    // disabled, 10.0 enables it.
                    if (currentPrizeCount >= EXCHANGE_PRIZE_SUIPIAN_COUNT) {
                        btnExchangePhone.setEnabled(true);
                    } else {
                        btnExchangePhone.setEnabled(false);
                    }
                    if (info.win_count > 0) {
                        txtExchanged.setVisibility(View.VISIBLE);
                        //兑换显示在规则列表上
                        txtExchanged.setText("已兑换" + info.win_count + "次");
                    } else {
                        txtExchanged.setVisibility(View.GONE);
                    }
                    responseCon = info.con;
                    initEzTaskInfo();
                    if(responseCon){
                        btnWatchVideoExTicket.setEnabled(false);
                        mVideoSubTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        mVideoSubTitle.setText("(今日机会已用完)\n每看一次抽奖机会+1");
                    }
                    //重新设置panel的状态
                    if (PrefUtil.getKeyInt(DateUtil.today() + KEY_WATCHVIDEO_COUNT, 0) < WATCH_VIDEO_COUNT
                            && haveExchangeCount == 0 && responseCon) {
                        luckPan.updateActionButton(-1, responseCon);
                    }
                }
            }
        });
    }

    /**
     * Read-modify-write on the stored count, defaulting to 1 when absent, so the first call with
     * value 1 stores 2. The haveExchangeCount field is not touched, which is why callers reread it
     * afterwards.
     */
    public static void addExchangeCount(int value) {
        int originCount = PrefUtil.getKeyInt(KEY_HAVEEXCHANGE_COUNT, 1);
        PrefUtil.setKey(KEY_HAVEEXCHANGE_COUNT, originCount + value);
    }

    /**
     * Releases the ad helpers, cancels both pending requests so their callbacks do not fire after
     * destruction, stops the icon timer and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exchangeAdHelper != null) {
            exchangeAdHelper.onDestroy();
        }
        DaltedexHttp.cancelSubscription(mPrizeDisposable);
        DaltedexHttp.cancelSubscription(mProbabilityDisposable);
        if (mVipAdHelper != null) mVipAdHelper.onDestroy();
        // The icon ad timer's thread would otherwise outlive the activity.
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
        if (streamPresenter != null) { // confront null pointer
            streamPresenter.onDestroy();
            streamPresenter = null;
        }
        //反注册eventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Installs the reward callback before starting the ad. Either the closed or the full event
     * grants a draw through updateAfterVideo; a failed video changes nothing.
     */
    final void showVideoAd(final View v) {
        if (exchangeAdHelper != null) {
            exchangeAdHelper.setCallback(new IVideoRewardCallback() {
                @Override
                public void onVideoClosed(View adView, List feedbackInfoList) {
                    updateAfterVideo();
                }

                @Override
                public void onVideoFull(View adView, List feedbackInfoList) {
                    updateAfterVideo();
                }

                @Override
                public void onVideoFailed(View adView, List feedbackInfoList) {

                }
            });
            exchangeAdHelper.startRewardAD(v, null);
        }
    }

    /**
     * Advances today's video counter, adds one to the in-memory draw count and writes it back, and
     * marks the video with a per-count key; the third video today, for example, writes the date,
     * then "cj_watchvideo", then "3". The button status is rechecked 100 ms later.
     */
    private void updateAfterVideo() {
        int videoCount = PrefUtil.getKeyInt(DateUtil.today() + KEY_WATCHVIDEO_COUNT, 0) + 1;
        PrefUtil.setKey(DateUtil.today() + KEY_WATCHVIDEO_COUNT, videoCount);
        //更新次数
        haveExchangeCount += 1;
        PrefUtil.setKey(KEY_HAVEEXCHANGE_COUNT, haveExchangeCount);
        luckPan.updateActionButton(haveExchangeCount);
        PrefUtil.setKey(DateUtil.today() + KEY_WATCHVIDEO + videoCount, true);
        Toast.makeText(LotteryActivity.this, "收获1次抽手机机会", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resetWatchVideoButtonStatus();
            }
        },100);
    }

    /**
     * Skipped when the activity is no longer alive. A normal draw requests type 0 at once; a VIP
     * draw plays a video first and then requests type 1.
     */
    private void showLotteryVipDialog(final View v) {
        if(!ContextUtil.activityIsAlive(this)){
            return;
        }
        LotteryVipDialog dialog = new LotteryVipDialog(LotteryActivity.this);
        dialog.show();
        StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_dialog_show", 1);
        dialog.setOnLotteryClickListener(new LotteryVipDialog.OnLotteryClickListener() {
            @Override
            public void onLotteryNormal() { // 普通抽奖
                getLotteryProbability(0);
            }

            @Override
            public void onLotteryVip() { // VIP抽奖
                showVipVideoAd(v);
            }
        });
    }

    /**
     * The VIP draw request is made only after the video closes or completes; a failed video starts
     * no draw, so no draw is spent.
     */
    private void showVipVideoAd(final View v) {
        if (mVipAdHelper != null) {
            mVipAdHelper.setCallback(new IVideoRewardCallback() {
                @Override
                public void onVideoClosed(View adView, List feedbackInfoList) {
                    getLotteryProbability(1);
                }

                @Override
                public void onVideoFull(View adView, List feedbackInfoList) {
                    getLotteryProbability(1);
                }

                @Override
                public void onVideoFailed(View adView, List feedbackInfoList) {

                }
            });
            mVipAdHelper.startRewardAD(v, null);
        }
    }

    /**
     * Asks the server to add stamina. Only failures produce a toast, and currentUserHp is not
     * updated here. When is_ok is false, a cur_hp of 98 or more selects the "limit reached"
     * message (99, for example), and anything lower selects the retry message.
     */
    final void addUserHp(int value) {

        ApiService.getInstance().addUserHp(value,
                new SimpleCallBack<UserHpModel>() {
                    @Override
                    public void onError(CooHttpException e) {
                        Toast.makeText(LotteryActivity.this, "获取体力失败,请重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(UserHpModel userHpModel) {
                        if (userHpModel == null) {
                            Toast.makeText(LotteryActivity.this, "操作失败，请重试~", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (!userHpModel.is_ok) {
                            if (userHpModel.cur_hp >= 98) {
                                Toast.makeText(LotteryActivity.this, "体力值已达到上限~", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(LotteryActivity.this, "操作失败，请重试~", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
    }

    /**
     * Caches the server's current stamina value and model; errors only log and show a toast.
     */
    private void queryUserHP() {
        ApiService.getInstance().queryUserHp(new SimpleCallBack<UserHpModel>() {
            @Override
            public void onError(CooHttpException e) {
                e.printStackTrace();
                ToastUtil.showMessage(LotteryActivity.this, "网络异常~");
            }

            @Override
            public void onSuccess(UserHpModel userHpModel) {
                TLog.i(LevelListActivity.class, "queryUserHp userHpModel = [%s]", userHpModel);
                if (userHpModel == null || !ContextUtil.activityIsAlive(LotteryActivity.this)) {
                    return;
                }
                currentUserHp = userHpModel.cur_hp;
                mHpModel = userHpModel;
            }
        });
    }

    /**
     * Spends stamina on the server. Only when the response is present and is_ok does it store the
     * new value, launch the level and set mGotoPlay so that onResume refreshes progress on return.
     */
    final void consumeHP(final int levelId, final View clickView) {

        ApiService.getInstance().useUserHp(new SimpleCallBack<UserHpModel>() {
            @Override
            public void onError(CooHttpException e) {
                e.printStackTrace();
                if(ContextUtil.activityIsAlive(LotteryActivity.this)) {
                    ToastUtil.showMessage(LotteryActivity.this, "操作失败，请重试");
                }
            }

            @Override
            public void onSuccess(UserHpModel userHpModel) {
                TLog.i(LevelListAdapter.class, "consume hp = [%s]", userHpModel);
                if(ContextUtil.activityIsAlive(LotteryActivity.this)) {
                    if (userHpModel != null && userHpModel.is_ok) {
                        currentUserHp = userHpModel.cur_hp;
                        IntentUtils.goToPlay(LotteryActivity.this, levelId,clickView);
                        mGotoPlay = true;
                    }
                }
            }
        });

    }

    /**
     * Runs on the Timer thread and hops to the main thread through iconHandler, and fetches an
     * icon ad only while the activity is alive and on screen.
     */
    private class IconAdTask extends TimerTask {
        @Override
        public void run() {
            iconHandler.post(new Runnable() {
                public void run() {
                    TLog.i("janedoe", "IconAdTask lottery run!!!");
                    if(ContextUtil.activityIsAlive(LotteryActivity.this) && isVisible) {
                        mIconAdHelper.fetchAd();
                    }
                }
            });
        }
    }
}

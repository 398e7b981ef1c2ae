/*
 * Runs timed idiom-competition rounds, swapping a prepare page, a game page and a finish page into
 * R.id.container under a countdown and progress bar. onCreate fetches the remaining play count
 * from the server, and onGameStart reloads the questions, starts the TimerUtil countdown and shows
 * the game fragment. Answers arrive through onCompeteOneStep, ticks through onTimeChanged, and
 * dialogs are given the activity itself, whose onGameContinue and onToGamePrepare resume the round
 * or go back to the prepare page. The index, success count, remaining play count and timeup flag
 * are shared across these callbacks and reset by switchToPrepareFragment between rounds.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.base.IdiomheroBaseFragment;
import com.daltedex.module_idiomhero.crosswords.compete.SourceManager;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.fragment.CompeteGameFinishFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.CompeteGameFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.CompetePrepareFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.ConfirmQuitDialogFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.CongratsDialogFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.KilledDialogFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.RewardDialogFragment;
import com.daltedex.module_idiomhero.crosswords.fragment.TimerUtil;
import com.daltedex.module_idiomhero.crosswords.fragment.TimeupDialogFragment;
import com.daltedex.module_idiomhero.crosswords.listener.ICompeteRunningListener;
import com.daltedex.module_idiomhero.crosswords.listener.ICompeteStartListener;
import com.daltedex.module_idiomhero.crosswords.listener.IGameContinueListener;
import com.daltedex.module_idiomhero.crosswords.listener.ITaskTimeListener;
import com.daltedex.module_idiomhero.crosswords.listener.IToGamePrepareListener;
import com.daltedex.module_idiomhero.crosswords.model.CompeteCount;
import com.daltedex.module_idiomhero.crosswords.model.CompeteGameRecordBean;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.pet.CompeteBean;
import com.daltedex.module_idiomhero.crosswords.utils.FragmentUtil;
import com.daltedex.module_idiomhero.crosswords.view.HProgressView;
import com.daltedex.module_idiomhero.crosswords.widget.StrokeTextView;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class CompeteActivity extends FullScreenBaseAppCompatActivity implements ICompeteRunningListener, ICompeteStartListener, IGameContinueListener, ITaskTimeListener, IToGamePrepareListener {

    /**
     * Number of questions requested per round; the progress view is bound to the list's actual
     * size, so a shorter source list shortens the round.
     */
    public static final int TOTAL_COUNT = 21;
    /**
     * Countdown length, used both to build the timer and to reset it and its "120秒" label before
     * each round.
     */
    private static final int TOTAL_SECONDS = 120;
    
    /**
     * 数据资源
     */
    private List<CompeteBean> mCompeteBeanList = new ArrayList<>();

    private CompeteGameFragment mCompeteGameFragment;
    private ConfirmQuitDialogFragment mConfirmQuitDialogFragment;
    private TimeupDialogFragment mTimeupDialogFragment;


    /**
     * Advances only on a correct answer, in step with mSuccessCount, so within a round the two
     * stay equal.
     */
    private int mCurrentIndex = 0;
    private int mSuccessCount = 0;
    /**
     * Plays left, set from the server's leftTimes and lowered by one each time a round returns to
     * the prepare page; 0 until the fetch succeeds, which lets doQuit close without asking.
     */
    private int mGameCount = 0;
    private TimerUtil mTimerUtil;

    /**
     * Tracks which page fills the container so doQuit can tell whether a game is under way.
     */
    private IdiomheroBaseFragment mCurrentFragment;

    private StrokeTextView mTimerView;
    private View mBoxView;
    private HProgressView mHProgressView;
    /**
     * 是否超时
     */
    private boolean timeup;

    private SourceManager mSourceManager;

    /**
     * An Activity or Service context sends the intent without flags; any other context, such as
     * the application context, gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CompeteActivity.class);
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compete);
        // Must run before the progress view is bound and switchToPrepareFragment runs, since both
        // use the views it looks up.
        initView();

        mTimerUtil = new TimerUtil(this, TOTAL_SECONDS);
        mSourceManager = new SourceManager();
        // This first load only sizes the progress view; doGameStart loads the list again when play
        // starts.
        mCompeteBeanList.addAll(mSourceManager.getCompeteDataSource(TOTAL_COUNT));
        mHProgressView.bind(mCompeteBeanList.size());

        // true makes this first entry fetch the play count from the server; later returns pass
        // false and just decrement it.
        switchToPrepareFragment(true);

        StatRecorder.record("path_idiomsword_wulin", "key_wulin_page_show", "show");
        // Stores the current time in milliseconds under this preference key.
        PrefUtil.setKey("key_wulin_img_hint", System.currentTimeMillis());
    }

    /**
     * Reached when the play-count fetch fails or returns zero, or when mGameCount drops to zero;
     * hides the timer, progress bar and box before showing the finish page.
     */
    private void showGameFinishView() {
        mTimerView.setVisibility(View.GONE);
        mHProgressView.setVisibility(View.GONE);
        mBoxView.setVisibility(View.GONE);
        CompeteGameFinishFragment finishFragment = CompeteGameFinishFragment.newInstance();
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.container, finishFragment);
        mCurrentFragment = finishFragment;
    }

    private void initView() {
        mTimerView = findViewById(R.id.txt_timer);
        mBoxView = findViewById(R.id.img_box);
        mHProgressView = findViewById(R.id.progress_view);

        // The listener's onClick_aroundBody0 calls doQuit, so the on-screen back button and the
        // system back key share one path.
        findViewById(R.id.btn_back).setOnClickListener(new CompeteActivity$1(this));
    }

    final void doQuit() {
        // Closes at once before any play count is known or while the prepare page shows; mid-game
        // it asks for confirmation first.
        if(mGameCount == 0 || (mCurrentFragment != null && mCurrentFragment instanceof CompetePrepareFragment)){
            finish();
            return;
        }
        mConfirmQuitDialogFragment = ConfirmQuitDialogFragment.newInstance(this);
        mConfirmQuitDialogFragment.show(getSupportFragmentManager(), "ConfirmQuitDialogFragment");
    }

    @Override
    public void onGameStart() {
        // Without a connection the round does not start; NetErrorDialog's reconnect repeats the
        // same check on each tap.
        if(NetworkUtil.isConnected(this)){
            doGameStart();
        }else{
            showNetErrorDialog();
        }
    }

    private void showNetErrorDialog() {
        NetErrorDialog dialog = new NetErrorDialog(this);
        dialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
            @Override
            public void onReconnect() {
                if(NetworkUtil.isConnected(CompeteActivity.this)){
                    doGameStart();
                }else{
                    // The dialog's state after this toast is left to NetErrorDialog.
                    ToastUtil.showMessage(CompeteActivity.this, "网络连接异常");
                }
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();

    }

    private void doGameStart() {
        // Fresh questions each round, so the list from onCreate is never played.
        mCompeteBeanList.clear();
        mCompeteBeanList.addAll(mSourceManager.getCompeteDataSource(TOTAL_COUNT));

        // mCurrentIndex is 0 here because switchToPrepareFragment reset it before the prepare page
        // was shown.
        mCompeteGameFragment = CompeteGameFragment.newInstance(mCompeteBeanList.get(mCurrentIndex), this);
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.container, mCompeteGameFragment);

        mHProgressView.updateProgress(mSuccessCount);

        // The timer was paused and reset to TOTAL_SECONDS by switchToPrepareFragment, so each
        // round starts at 120 seconds.
        mTimerUtil.doTimeStart();
        mCurrentFragment = mCompeteGameFragment;

        // Each start is reported; the result is only logged.
        uploadGameRecord();
    }

    @Override
    public void onToGamePrepare(int step) {
        // Steps 1, 2 and 3 all lead back to the prepare page and use up a play; any other value
        // does nothing.
        if (step == 1) {
            switchToPrepareFragment(false);
        } else if (step == 2) {
            switchToPrepareFragment(false);
        } else if (step == 3) {
            switchToPrepareFragment(false);
        }
    }

    private void switchToPrepareFragment(boolean fetchCompeteCount) {
        // Records how far the finished round got before the reset; e.g. after 7 correct answers it
        // records 7, then mCurrentIndex becomes 0.
        StatRecorder.record("path_idiomsword_wulin", "KEY_WULIN_MAX_RIGHT_ANSWER", mCurrentIndex);

        timeup = false;

        mCurrentIndex = 0;
        mSuccessCount = 0;
        mHProgressView.updateProgress(mSuccessCount);
        mTimerView.setTextContent(String.format("%d秒", TOTAL_SECONDS));
        mTimerUtil.doTimePause();
        mTimerUtil.resetTime(TOTAL_SECONDS);

        if(fetchCompeteCount){
            // On failure the session goes straight to the finish page; on success with leftTimes
            // above zero the count is kept, the prepare page shown and the reward dialog opened.
            ApiService.getInstance().getCompeteCount(new SimpleCallBack<CompeteCount>() {
                @Override
                public void onError(CooHttpException e) {
                    TLog.i(TAG, "getCompeteCount error");
                    showGameFinishView();
                }

                @Override
                public void onSuccess(CompeteCount competeCount) {
                    TLog.i(TAG, "getCompeteCount=[%s]", competeCount);
                    if (competeCount.leftTimes > 0) {
                        mGameCount = competeCount.leftTimes;
                        showPreparePage();
                        RewardDialogFragment.newInstance().show(getSupportFragmentManager(), "");
                    } else {
                        showGameFinishView();
                    }
                }
            });
       }else{
           // E.g. mGameCount 3 becomes 2 and the prepare page shows 2 plays; from 1 it becomes 0
           // and the finish page shows instead.
           mGameCount--;
            if(mGameCount<=0){
                showGameFinishView();
            }else{
                showPreparePage();
            }
       }

    }

    /**
     * Restores the three views that showGameFinishView hides, and hands the prepare fragment the
     * current play count.
     */
    private void showPreparePage() {
        mTimerView.setVisibility(View.VISIBLE);
        mHProgressView.setVisibility(View.VISIBLE);
        mBoxView.setVisibility(View.VISIBLE);
        CompetePrepareFragment prepareFragment = CompetePrepareFragment.newInstance(mGameCount, this);
        FragmentUtil.replaceFragment(getSupportFragmentManager(), R.id.container, prepareFragment);
        mCurrentFragment = prepareFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(mCurrentFragment != null && (mCurrentFragment instanceof CompeteGameFragment)){
        }

        // Background music runs only while the activity is in front; onPause stops it.
        SoundManager.getSoundManager().playHomePageBgm();

        // While time is still up, returning here drops any open quit dialog and shows the time-up
        // dialog again unless one is already showing.
        if (timeup) {
            if (mConfirmQuitDialogFragment != null && mConfirmQuitDialogFragment.getDialog() != null && mConfirmQuitDialogFragment.getDialog().isShowing()) {
                mConfirmQuitDialogFragment.dismissAllowingStateLoss();
            }
            if (mTimeupDialogFragment == null || mTimeupDialogFragment.getDialog() == null || !mTimeupDialogFragment.getDialog().isShowing()) {
                mTimeupDialogFragment = TimeupDialogFragment.newInstance(mSuccessCount, mGameCount - 1, this, this);
                mTimeupDialogFragment.show(getSupportFragmentManager(), "TimeupDialogFragment");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        SoundManager.getSoundManager().stopBgm();
    }

    /**
     * Ticks arriving after the activity is no longer alive are ignored, so no dialog is shown on a
     * dead activity.
     */
    @Override
    public void onTimeChanged(int totalSeconds) {
        TLog.i(TAG, "totalSeconds=[%d]", totalSeconds);
        if (!ContextUtil.activityIsAlive(this)) {
            return;
        }
        if (totalSeconds <= 0) {
            StatRecorder.record("path_idiomsword_wulin", "KEY_WULIN_TIMEUP", 1);
            timeup = true;
            // dismissAllowingStateLoss lets the quit dialog close even if the activity's state has
            // already been saved.
            if (mConfirmQuitDialogFragment != null && mConfirmQuitDialogFragment.getDialog() != null && mConfirmQuitDialogFragment.getDialog().isShowing()) {
                mConfirmQuitDialogFragment.dismissAllowingStateLoss();
            }
            mTimerView.setTextContent(String.format("%d秒", 0));
            // Passes the correct count and the plays left after this one; e.g. 5 correct with
            // mGameCount 3 gives 5 and 2.
            mTimeupDialogFragment = TimeupDialogFragment.newInstance(mSuccessCount, mGameCount - 1, this, this);
            mTimeupDialogFragment.show(getSupportFragmentManager(), "TimeupDialogFragment");
            if (mCompeteGameFragment != null) {
                mCompeteGameFragment.resetGameStatus();
            }
        } else {
            mTimerView.setTextContent(String.format("%d秒", totalSeconds));
        }
    }

    @Override
    public void onCompeteOneStep(boolean isSuccess) {
        if (isSuccess) {
            SoundManager.getSoundManager().playCorrect();
            mSuccessCount++;
            mCurrentIndex++;
            if (mCompeteGameFragment != null) {
                if (mCurrentIndex < mCompeteBeanList.size()) {
                    mCompeteGameFragment.setCompeteBean(mCompeteBeanList.get(mCurrentIndex));
                }
                mHProgressView.updateProgress(mSuccessCount);

                // With a full list, the 21st correct answer makes both counters 21, equal to the
                // size, and the round is won.
                if (mCurrentIndex == mCompeteBeanList.size() && mSuccessCount == mCompeteBeanList.size()) {
                    // 全部答对，比赛完成
                    doGameFinish();
                    SoundManager.getSoundManager().playChallengeSuccess();
                    StatRecorder.record("path_idiomsword_wulin", "KEY_WULIN_WIN", 1);
                }
            }
        } else {
            StatRecorder.record("path_idiomsword_wulin", "KEY_WULIN_ANSWER_WRONG", 1);
            // The clock stays paused until onGameContinue restarts it.
            mTimerUtil.doTimePause();
            if (!timeup) {
                KilledDialogFragment.newInstance(mCompeteBeanList.get(mCurrentIndex), this, this).show(getSupportFragmentManager(), "");
            }
        }
    }

    private void doGameFinish() {
        // Pausing first keeps a time-up from firing on top of the congratulations dialog.
        mTimerUtil.doTimePause();
        CongratsDialogFragment.newInstance(this).show(getSupportFragmentManager(), "CongratsDialogFragment");
    }

    @Override
    public void onGameContinue(int gainType) {
        if (gainType == 1) {
            mTimerUtil.doTimeStart();
            mCompeteGameFragment.resetGameUi();
        } else if (gainType == 2) {
            mTimerUtil.increaseTime(30);
            mTimerUtil.doTimeStart();
        }
        timeup = false;
        mCompeteGameFragment.resetGameStatus();
    }

    private void uploadGameRecord() {
        // Errors are dropped; a failed upload does not affect play.
        ApiService.getInstance().uploadCompeteGameRecord(new SimpleCallBack<CompeteGameRecordBean>() {
            @Override
            public void onSuccess(CompeteGameRecordBean competeGameRecordBean) {
                TLog.i(TAG, "uploadGameRecord competeGameRecordBean=[%s]", competeGameRecordBean);
            }

            @Override
            public void onError(CooHttpException e) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back presses go through the same quit check as the on-screen button instead of closing
        // directly.
        doQuit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A destroy without finish(), e.g. a re-creation, would leave the timer ticking.
        if (mTimerUtil != null) {
            mTimerUtil.doTimePause();
        }
        // Drops the fragment and dialog references so they are not held past destroy.
        mCompeteGameFragment = null;
        mTimeupDialogFragment = null;
        mConfirmQuitDialogFragment = null;
        mCurrentFragment = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Pausing after finish() stops further ticks reaching the closing activity.
        if(mTimerUtil!=null){
            mTimerUtil.doTimePause();
        }
    }
}

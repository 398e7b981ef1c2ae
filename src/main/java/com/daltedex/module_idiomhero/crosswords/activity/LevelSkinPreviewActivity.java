/*
 * Previews a level skin and lets the user switch to it. start passes the skin type as an extra,
 * and onCreate reads it and shows the change button according to the skin's status in
 * SkinStatusManager. A locked skin (status 0) needs a rewarded video, played through
 * RewardVideoAdHelper, whose callbacks come back to this activity; other statuses switch at once.
 * notifyChangeSkinAndClose then advances the stored status, broadcasts a ChangeSkinEvent on two
 * event buses and closes, while the handling flag blocks repeat taps during a request.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.fragment.SkinStatusManager;
import com.daltedex.module_idiomhero.crosswords.livedata.ChangeSkinEvent;
import com.daltedex.module_idiomhero.crosswords.livedata.LiveEventBus;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LevelSkinPreviewActivity extends FullScreenBaseAppCompatActivity implements View.OnClickListener,IVideoRewardCallback {
    public static void start(Context context, int skinChangeType) {
        Intent intent = new Intent(context, LevelSkinPreviewActivity.class);
        // Contexts other than an Activity or Service get FLAG_ACTIVITY_NEW_TASK, because Android
        // requires a new task when an activity is started from a non-Activity context such as the
        // application.
        if (!(context instanceof Activity) && !(context instanceof Service)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("level_skin_change_type", skinChangeType);
        context.startActivity(intent);
    }

    /**
     * Skin type read from the launching intent; it is -1 when the extra is missing.
     */
    private int mSkinChangeType;

    private Context mContext;
    private LottieAnimationView heroView;
    private View iconAd;
    private View iconFree;
    private View btnChange;
    private RewardVideoAdHelper mAdHelper;
    /**
     * Set on the first change tap and cleared on cancel, failure or completion, so a double tap
     * cannot start two ads.
     */
    private boolean handling = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runs before the stat record below, which logs the skin type read here.
        initData();
        setContentView(R.layout.activity_level_skin_preview);
        findViewById(R.id.btn_finish).setOnClickListener(this);
        btnChange = findViewById(R.id.btn_change);
        btnChange.setOnClickListener(this);
        heroView = findViewById(R.id.hero);
        iconAd = findViewById(R.id.iv_ad);
        iconFree = findViewById(R.id.icon_free);

        StatRecorder.record("idiomsword_skin", "SKIN_CHANGE_DIALOG_PREVIEW_SHOW", mSkinChangeType);
        // Called after the views are looked up, because it sets their visibility by status.
        init();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_finish) {
            finish();
        } else if (id == R.id.btn_change) {
            if (handling) {
                return;
            } else {
                handling = true;
            }
            // Status 0 means locked: the ad plays only when online, and otherwise a retry dialog
            // opens; any other status switches without an ad.
            if (SkinStatusManager.getInstance().getStatus(mSkinChangeType) == 0) {
                if (NetworkUtil.isConnected(mContext)) {
                    mAdHelper.startRewardAD(btnChange, null);
                } else {
                    showNetErrorDialog();
                }
            } else {
                notifyChangeSkinAndClose();
            }
        }
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mSkinChangeType = intent.getIntExtra("level_skin_change_type", -1);
        }
    }

    private void init() {
        initAd();
        int status = SkinStatusManager.getInstance().getStatus(mSkinChangeType);
        // Status 1 hides the change button; 2 shows it with the free icon instead of the ad icon;
        // other values leave the layout defaults.
        if (status == 0) {
            btnChange.setVisibility(View.VISIBLE);
            iconAd.setVisibility(View.VISIBLE);
            iconFree.setVisibility(View.GONE);
        } else if (status == 1) {
            btnChange.setVisibility(View.GONE);
        } else if (status == 2) {
            btnChange.setVisibility(View.VISIBLE);
            iconAd.setVisibility(View.GONE);
            iconFree.setVisibility(View.VISIBLE);
        }
    }

    private void initAd() {
        mAdHelper = new RewardVideoAdHelper(mContext, AdConstants.AD_CHANGE_SKIN_UNLOCK_TU);
        mAdHelper.setCallback(this);
    }

    private void showNetErrorDialog() {
        NetErrorDialog dialog = new NetErrorDialog(mContext);
        dialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
            @Override
            public void onCancel() {
                handling = false;
            }

            @Override
            public void onReconnect() {
                // Reconnect checks the network again; if it is still offline, the flag is cleared
                // so the button can be tapped again.
                if (NetworkUtil.isConnected(mContext)) {
                    mAdHelper.startRewardAD(btnChange, null);
                } else {
                    handling = false;
                    ToastUtil.showMessage(mContext, "网络连接异常");
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onVideoFull(View view, List list) {

    }

    @Override
    public void onVideoClosed(View view, List rewardList) {
        if (mSkinChangeType == 2) {
            Toast.makeText(mContext, "\"春节限量版答题页\"已成功解锁! ", Toast.LENGTH_LONG).show();
        }
        notifyChangeSkinAndClose();
    }

    @Override
    public void onVideoFailed(View view, List list) {
        handling = false;
    }

    /**
     * 更新状态并通知换肤，然后关闭
     */
    private void notifyChangeSkinAndClose() {
        handling = false;
        int status = SkinStatusManager.getInstance().getStatus(mSkinChangeType);
        int newStatus = -1;
        // Statuses go 0 to 1 and then alternate between 1 and 2. For example, after an ad is
        // watched a locked skin (0) becomes 1, which hides the change button on the next preview.
        // An unknown status stores -1.
        switch (status) {
            case 0:
                newStatus = 1;
                break;
            case 1:
                newStatus = 2;
                break;
            case 2:
                newStatus = 1;
                break;
        }

        SkinStatusManager.getInstance().setStatus(mSkinChangeType, newStatus);
        // The same event goes out immediately on LiveEventBus and 500 ms later on greenrobot
        // EventBus, posted through btnChange's handler.
        LiveEventBus.get().with("msg_change_skin", ChangeSkinEvent.class).post(new ChangeSkinEvent(mSkinChangeType));
        btnChange.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ChangeSkinEvent(mSkinChangeType));
            }
        }, 500);
        finish();
    }
}

/*
 * Shows a full-screen feed ad as an interstitial. onCreate picks a layout and a close style from
 * the remote parameter group, and startShowAd requests an ad through InfoFlowAdHelper while a
 * five-second wait timer runs. The helper callbacks pass a non-null ad to renderAd, which fills
 * the views, reports the exposure and starts the optional countdown. A null ad, an elapsed timer
 * or a close tap each end in the overridden finish, which stops both timers and releases the
 * helper, so every exit path shares the same cleanup.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.daltedex.ads.platform.AD;
import com.daltedex.dialer.base.activity.BaseAppCompatActivity;
import com.daltedex.dialer.commercial.AdsUtils;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.InfoFlowAdHelper;
import com.daltedex.module_idiomhero.common.EzParamUtils;
import com.daltedex.module_idiomhero.utils.ContextUtil;

public class InteractionInfoFlowAdActivity extends BaseAppCompatActivity implements View.OnClickListener {

    public static String EXTRA_AD_STYLE = "ad_style";
    InfoFlowAdHelper adHelper;
    FrameLayout adViewContainer;
    private static final long FIVE_SEC_INTERVAL_MILLS = 5 * 1000;
    private static final long SEC_INTERVAL_MILLS = 1000;
    private LinearLayout mMaskview;
    private View imgClose;
    private FrameLayout mAdView;
    private ImageView adIcon;
    private ImageView adImage;
    private TextView adTitle;
    private TextView adSubTitle;
    private TextView adDownLoad;
    private ImageView imgPlatForm;
    private RelativeLayout mCountDownBlock;
    private TextView mCountDownClose;
    private TextView mCountDownText;
    /**
     * Created only when needCountDown is true and started only once an ad is rendered, so with
     * groups 0 and 2 it stays null and the null checks in renderAd and finish skip it.
     */
    private CountDownTimer mCountDownTimer;
    private boolean needCountDown;
    /**
     * Remote experiment group read in onCreate: 0 and 2 get a plain close button, 1 gets a
     * five-second auto-close countdown, 2 also switches to the open-screen layout, and any other
     * value finishes at once.
     */
    private int mEzGroup;
    /**
     * Closes the activity if no ad arrives within five seconds of the request; both success
     * callbacks cancel it before rendering.
     */
    private CountDownTimer mWaitForAdTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Falls back to group 0 when the parameter is absent.
        mEzGroup = EzParamUtils.getIntValue("interaction_ad_0220", 0);
        if (mEzGroup == 2) {
            setContentView(R.layout.activity_open_screen_ad);
        } else {
            setContentView(R.layout.activity_full_screen_ad);
        }

        switch (mEzGroup) {
            case 0:
                needCountDown = false;
                break;
            case 1:
                needCountDown = true;
                break;
            case 2:
                needCountDown = false;
                break;
            // Returning here skips setupViews and startShowAd, so no ad is requested for an
            // unknown group.
            default:
                finish();
                return;
        }
        setupViews();
        startShowAd();
    }

    private void setupViews() {
        imgClose = findViewById(R.id.close);
        adViewContainer = findViewById(R.id.adviewcontainer);
        adIcon = findViewById(R.id.adicon);
        adTitle = findViewById(R.id.adtitle);
        adSubTitle = findViewById(R.id.adsubtitle);
        adDownLoad = findViewById(R.id.addownloadbtn);
        adImage = findViewById(R.id.adimage);
        mAdView = findViewById(R.id.adview);
        mMaskview = findViewById(R.id.maskview);
        imgPlatForm = findViewById(R.id.adplatformicon);
        mCountDownBlock = findViewById(R.id.count_down_block);
        mCountDownClose = findViewById(R.id.count_down_close);
        mCountDownText = findViewById(R.id.count_down_timer);
        // The countdown block and the plain close button are mutually exclusive: one is shown and
        // wired to onClick, the other is gone.
        if (needCountDown) {
            imgClose.setVisibility(View.GONE);
            mCountDownBlock.setVisibility(View.VISIBLE);
            mCountDownClose.setOnClickListener(this);
            mCountDownTimer = new CountDownTimer(FIVE_SEC_INTERVAL_MILLS, SEC_INTERVAL_MILLS) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mCountDownText != null) {
                        // Integer division truncates, so a tick with 4980 ms left shows "4s".
                        mCountDownText.setText(String.valueOf(((int) millisUntilFinished) / 1000) + "s");
                    }
                }

                @Override
                public void onFinish() {
                    InteractionInfoFlowAdActivity.this.finish();
                }
            };

        } else {
            imgClose.setVisibility(View.VISIBLE);
            mCountDownBlock.setVisibility(View.GONE);
            imgClose.setOnClickListener(this);

        }
    }

    private void startShowAd() {
        adHelper = new InfoFlowAdHelper(this, AdConstants.AD_INFOFLOW_TU);
        adHelper.setCallback(new InfoFlowAdHelper.ICallback() {
            @Override
            public void onVideoSuccess(AD ad, View adView) {
                // Callbacks can arrive after the activity has gone, so they are dropped instead of
                // touching destroyed views.
                if (!ContextUtil.activityIsAlive(InteractionInfoFlowAdActivity.this)) {
                    return;
                }
                // A null ad is treated as a failed load and closes the screen immediately.
                if (ad == null) {
                    InteractionInfoFlowAdActivity.this.finish();
                } else {
                    //the ad arrived before the timeout, stop waiting
                    if (mWaitForAdTimer != null) {
                        mWaitForAdTimer.cancel();
                    }
                    renderAd(ad);
                }
            }

            @Override
            public void onImageSuccess(AD ad) {
                if (!ContextUtil.activityIsAlive(InteractionInfoFlowAdActivity.this)) {
                    return;
                }
                if (ad == null) {
                    InteractionInfoFlowAdActivity.this.finish();
                } else {
                    //the ad arrived before the timeout, stop waiting
                    if (mWaitForAdTimer != null) {
                        mWaitForAdTimer.cancel();
                    }
                    renderAd(ad);
                }
            }
        });
        adHelper.fetchAd();
        // Started after fetchAd; if neither callback cancels it within five seconds the activity
        // closes. onTick is empty because only the deadline matters.
        mWaitForAdTimer = new CountDownTimer(FIVE_SEC_INTERVAL_MILLS, SEC_INTERVAL_MILLS) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                InteractionInfoFlowAdActivity.this.finish();
            }
        };
        mWaitForAdTimer.start();
    }

    private void renderAd(AD ad) {
        AdsUtils.getPlatform(ad);
        //不展示平台图标
        imgPlatForm.setVisibility(View.INVISIBLE);

        // Type 1 feed ads from this SDK supply their own view, which is moved into mAdView; every
        // other ad is drawn from its image URL into adImage.
        if (ad.getRaw() instanceof TTFeedAd && ad.getType() == 1) {
            TTFeedAd ttFeedAd = (TTFeedAd) ad.getRaw();
            ViewParent viewParent = ttFeedAd.getAdView().getParent();
            // The SDK view may still be attached to an earlier parent, and Android refuses to add
            // a view that already has one, so it is detached first.
            if (viewParent instanceof ViewGroup && viewParent != null) {
                ((ViewGroup) viewParent).removeView(ttFeedAd.getAdView());
            }
            mAdView.removeAllViews();
            mAdView.addView(ttFeedAd.getAdView());
        } else {
            Glide.with(this).load(ad.getImageUrl()).into(adImage);
            adImage.setVisibility(View.VISIBLE);
        }
        Glide.with(this).load(ad.getIconUrl()).into(adIcon);
        adTitle.setText(ad.getTitle());
        adSubTitle.setText(ad.getDesc());
        // A tap anywhere on the mask counts as an ad click: it clicks the container, reports the
        // click through the helper, then closes.
        mMaskview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adViewContainer.performClick();
                adHelper.click(adViewContainer, ad);
                InteractionInfoFlowAdActivity.this.finish();
            }
        });
        // Exposure is reported only after the views are filled, and the countdown starts only now,
        // so its five seconds run while the ad is visible.
        adHelper.expose(adViewContainer, ad);
        if (mCountDownTimer != null) {
            mCountDownTimer.start();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            finish();
        } else if (id == R.id.count_down_close) {
            finish();
        }
    }

    @Override
    public void finish() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mWaitForAdTimer != null) {
            mWaitForAdTimer.cancel();
        }
        if (adHelper != null) {
            adHelper.onDestroy();
        }
        super.finish();
    }
}

/*
 * Shows a centered, full-screen dialog that offers to double a ticket count in exchange for
 * watching a reward video. The constructor builds the content view and wires the ad helper, so
 * every view exists before show(); onCreate only sizes the window. A play-button click starts the
 * ad through RewardVideoAdHelper. Its callbacks dismiss the dialog and pass a close or a failure
 * on to the AdCloseCallback given to setCallback. Every dismiss releases the ad helper and cancels
 * the breathing animation.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;
import com.daltedex.module_idiomhero.crosswords.view.GradientTextView;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.AnimationUtil;
import com.daltedex.module_idiomhero.utils.ContextUtil;

import java.util.List;

public class GetExtraTicketDoubleDialog extends Dialog {
    private Activity mActivity;

    private ImageView mBoxImg;

    private GradientTextView mBoxNumberTxt;
    private RelativeLayout mCancelButton;
    private int mTicketNumber;
    private AdCloseCallback mCallback;
    private ScaleAnimation mScaleAnim;
    /**
     * Package-private, like mPlayButton, because GetExtraTicketDoubleDialog$3 reads both fields
     * directly.
     */
    RewardVideoAdHelper mAdHelper;
    RelativeLayout mPlayButton;

    /**
     * The caller implements this to react after the video. onVideoClosed fires only when the video
     * closes while the activity is still alive, and onError fires on any ad failure.
     */
    public interface AdCloseCallback {
        void onVideoClosed();

        void onError();
    }

    public GetExtraTicketDoubleDialog(Activity context, int ticketNumber) {
        super(context, R.style.dialog_scale);
        mActivity = context;
        mTicketNumber = ticketNumber;
        // Runs init before onCreate, so the views and listeners are already in place when the
        // caller invokes setCallback or show.
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Both dimensions are MATCH_PARENT, so the window covers the whole screen.
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void init() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_get_extra_ticket_double, null);
        setContentView(contentView);
        // Outside taps are ignored, but setCancelable(true) still lets the back key close the
        // dialog, which goes through the overridden dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        mBoxImg = contentView.findViewById(R.id.box_img);
        mBoxNumberTxt = contentView.findViewById(R.id.box_number_txt);
        mPlayButton = contentView.findViewById(R.id.play_button);
        mCancelButton = contentView.findViewById(R.id.cancel_button);

        // The resource string is a format that receives mTicketNumber as its only argument.
        mBoxNumberTxt.setText(String.format(mActivity.getResources().getString(R.string.idiom_extra_ticket_number), mTicketNumber));
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getSoundManager().playClickEnter();
                dismiss();
            }
        });

        // One helper exists per dialog, bound to the extra-ticket double ad slot, and dismiss
        // destroys it.
        mAdHelper = new RewardVideoAdHelper(mActivity, AdConstants.AD_EXTRA_TICKET_DOUBLE_REWARD_TU);
        mAdHelper.setCallback(new IVideoRewardCallback() {
            @Override
            public void onVideoFull(View adView, List covers) { }

            @Override
            public void onVideoClosed(View adView, List covers) {
                // A close that arrives after the activity has gone returns early, so neither
                // dismiss nor the caller's callback runs.
                if (!ContextUtil.activityIsAlive(mActivity)) {
                    return;
                }
                // Dismisses first, which also destroys the ad helper, and only then notifies the
                // caller.
                dismiss();
                if (mCallback != null) {
                    mCallback.onVideoClosed();
                }
            }

            @Override
            public void onVideoFailed(View adView, List covers) {
                // On failure the dialog stays open and only onError is forwarded, so the play and
                // cancel buttons remain usable.
                if (mCallback != null) {
                    mCallback.onError();
                }
            }
        });

        // The breathing scale animation on the play button runs only when this feature check
        // passes. Otherwise mScaleAnim stays null and dismiss skips cancelling it.
        if (IdiomHeroEntry.canShow("idiomsword_buttonbreathe")) {
            mScaleAnim = AnimationUtil.initScaleAnim();
            if (mPlayButton != null && mScaleAnim != null) {
                mPlayButton.startAnimation(mScaleAnim);
            }
        }

        mPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundManager.getSoundManager().playClickEnter();
                mAdHelper.startRewardAD(mPlayButton, null);
                // The stat is recorded on every click right after the ad is requested, whether or
                // not the video later plays.
                StatRecorder.record("idiomsword_extra_ticket", "CLICK_EXTRA_TICKET_DOUBLE_WATCHAD", 1);
            }
        });
    }

    public void setCallback(AdCloseCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void show() {
        super.show();
        // The show stat is recorded after super.show() returns, once per call to show.
        StatRecorder.record("idiomsword_extra_ticket", "SHOW_EXTRA_TICKET_DOUBLE_DIALOG", 1);
    }

    @Override
    public void dismiss() {
        // Calls the base dismiss first, then frees the ad helper and stops the animation. The null
        // checks matter because mScaleAnim is null when the breathing animation was not enabled.
        super.dismiss();
        if (mAdHelper != null) {
            mAdHelper.onDestroy();
        }
        if (mScaleAnim != null) {
            mScaleAnim.cancel();
        }
    }
}

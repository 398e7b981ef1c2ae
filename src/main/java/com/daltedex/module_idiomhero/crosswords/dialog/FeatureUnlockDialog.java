/*
 * Prompts for a feature that is still locked, with three ways out. Watching the reward video under
 * the given ad unit ends in onVideoClosed. The start button ends in onStartGame. The close button
 * only plays the cancel sound and closes. The level goes into the message, and one
 * RewardVideoAdHelper is built per dialog. Every close goes through the overridden dismiss, which
 * releases that helper. Callers register an AdCloseCallback with setCallback to hear which way out
 * was taken.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.manager.SoundManager;

import java.util.List;

/**
 * Shown while a feature is still locked: a reward video under the given ad tu unlocks it at
 * once, or the player goes on with the game to reach the level.
 */
public class FeatureUnlockDialog extends CenteredDialog {

    /**
     * Built in the constructor and released by dismiss, so it lives exactly as long as the dialog
     * is open.
     */
    private RewardVideoAdHelper mAdHelper;
    private AdCloseCallback mCallback;

    public interface AdCloseCallback {
        void onVideoClosed();

        void onStartGame();
    }

    public FeatureUnlockDialog(final Activity activity, int tu, int level) {
        super(activity, R.style.dialog_scale);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_feature_unlock, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);

        TextView message = view.findViewById(R.id.tv_message);
        // The level fills the number placeholder in the tip string, for example 5 for the skin
        // prompt.
        message.setText(activity.getString(R.string.idiom_feature_unlock_tip, level));

        mAdHelper = new RewardVideoAdHelper(activity, tu);
        mAdHelper.setCallback(new IVideoRewardCallback() {
            @Override
            public void onVideoFull(View adView, List list) {
            }

            @Override
            public void onVideoClosed(View adView, List list) {
                // The dialog is dismissed before the callback runs, so the helper is already
                // released when the caller reacts to the reward.
                dismiss();
                if (mCallback != null) {
                    mCallback.onVideoClosed();
                }
            }

            @Override
            public void onVideoFailed(View adView, List list) {
                // The dialog stays open so the player can try again or start the game.
                Toast.makeText(activity, R.string.idiom_video_failed, Toast.LENGTH_SHORT).show();
            }
        });

        final View videoBtn = view.findViewById(R.id.btn_unlock_video);
        videoBtn.setOnClickListener(v -> {
            SoundManager.getSoundManager().playClickEnter();
            // The button is passed as the ad's owner view, with no extra list.
            mAdHelper.startRewardAD(videoBtn, null);
        });
        view.findViewById(R.id.btn_start_game).setOnClickListener(v -> {
            dismiss();
            if (mCallback != null) {
                mCallback.onStartGame();
            }
        });
        view.findViewById(R.id.btn_close).setOnClickListener(v -> {
            SoundManager.getSoundManager().playCancel();
            dismiss();
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mAdHelper != null) {
            mAdHelper.onDestroy();
        }
    }

    /**
     * The click handlers read mCallback only when they fire, so it may be set after construction;
     * with none set, the video and start buttons just close the dialog.
     */
    public void setCallback(AdCloseCallback callback) {
        this.mCallback = callback;
    }
}

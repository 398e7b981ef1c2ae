/*
 * Shows a full-width dialog that offers an extra guess chance in exchange for watching a reward
 * video. The constructor inflates the layout, creates the ad helper and wires both image buttons;
 * onCreate then sizes the window. The gain-chance image starts the ad. When the video closes, the
 * helper's callback dismisses the dialog and notifies the OnClickListener set through
 * setOnClickListener, while a failure only dismisses. Any dismiss destroys the ad helper.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.RewardVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.manager.SoundManager;

import java.util.List;

public class GuessChanceDialog extends Dialog {
    /**
     * Package-private, like mGainChanceIv and mAdHelper, because the GuessChanceDialog$1 listener
     * reads these fields directly.
     */
    Context mContext;

    private ImageView mCloseIv;

    ImageView mGainChanceIv;

    private OnClickListener mListener;
    RewardVideoAdHelper mAdHelper;


    /**
     * Despite its name, its single method is called only after the reward video closes, not on a
     * button click.
     */
    public interface OnClickListener {
        void onAdClose();
    }

    public GuessChanceDialog(Context context) {
        super(context, R.style.dialog_scale);
        mContext = context;
        init();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        final DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // The width is the full screen width in pixels (1080 on a display 1080 pixels wide), while
        // the height follows the content.
        params.width = metrics.widthPixels;
        getWindow().setAttributes(params);
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_guess_chance, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        // Neither the back key nor outside taps close it, so the close image and the ad callbacks
        // are the only ways to dismiss it.
        setCancelable(false);

        // Bound to the guess-idiom ad slot. The same helper serves every gain-chance click until
        // dismiss destroys it.
        mAdHelper = new RewardVideoAdHelper(mContext, AdConstants.AD_GUESS_IDIOM_REWARD_TU);

        mGainChanceIv = contentView.findViewById(R.id.gain_chance);
        mCloseIv = contentView.findViewById(R.id.close);

        mGainChanceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundManager.getSoundManager().playClickEnter();
                Toast.makeText(mContext, "看完一小段视频，即可领取奖励哦", Toast.LENGTH_LONG).show();
                mAdHelper.startRewardAD(mGainChanceIv, null);
            }
        });

        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundManager.getSoundManager().playClickEnter();
                dismiss();
            }
        });


        if (mAdHelper != null) {
            mAdHelper.setCallback(new IVideoRewardCallback() {
                @Override
                public void onVideoFull(View adView, List covers) { }

                @Override
                public void onVideoClosed(View adView, List covers) {
                    // Dismisses before notifying, so the listener runs with the dialog already
                    // gone and the helper destroyed.
                    dismiss();
                    if (mListener != null) {
                        mListener.onAdClose();
                    }
                }

                @Override
                public void onVideoFailed(View adView, List covers) {
                    // A failed video also closes the dialog, but without calling the listener.
                    dismiss();
                }
            });
        }
    }

    @Override
    public void dismiss() {
        // The helper is destroyed on every dismiss, whether the close image, an ad close or an ad
        // failure triggered it.
        super.dismiss();
        if (mAdHelper != null) {
            mAdHelper.onDestroy();
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }
}

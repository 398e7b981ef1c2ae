/*
 * Shows the player's current title and the next one, and lets the player take it. show fills the
 * text and enables the button from TitleManager, then attaches the panel over the activity's
 * content if needed. The button runs upgrade, which checks the network, asks the server for the
 * hero resource and stores the new title. It then starts the hero animation download with no
 * callback, plays the scale animation, and after ANIM_MS hides the panel and calls the listener.
 * Errors go only to the listener.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.material.MaterialManager;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.net.bean.ResourceData;
import com.daltedex.module_idiomhero.crosswords.net.bean.ResourceType;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

/**
 * The title upgrade panel, laid over the activity's content. Upgrading asks the server for the
 * hero resource of the titles, takes the new title, plays the success animation and then reports.
 */
public class HeroLevelUpgradeView extends FrameLayout {
    /**
     * Delay before the panel hides and reports success; the scale animation uses a third of it,
     * 500 ms.
     */
    private static final long ANIM_MS = 1500;

    private final TextView mDesc;
    private final View mUpgradeBtn;
    private final View mAnimView;
    private OnLevelUpgradeListener mListener;
    private int mLevel;

    public interface OnLevelUpgradeListener {
        void onSuccess(ResourceType type, ResourceData data);

        /** msg is "404" when the network is unreachable. */
        void onError(String msg);
    }

    public HeroLevelUpgradeView(Context context) {
        super(context);
        inflate(context, R.layout.view_hero_level_upgrade, this);
        setBackgroundColor(getResources().getColor(R.color.views_mask));
        // Clickable so taps on the dimmed background stop here instead of reaching the views
        // underneath.
        setClickable(true);
        mDesc = findViewById(R.id.upgrade_desc);
        mAnimView = findViewById(R.id.upgrade_anim);
        mUpgradeBtn = findViewById(R.id.upgrade_btn);
        mUpgradeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                upgrade();
            }
        });
        findViewById(R.id.upgrade_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the panel; it stays attached, and the next show reuses it.
                setVisibility(GONE);
            }
        });
    }

    public void setOnLevelUpgradeListener(OnLevelUpgradeListener listener) {
        mListener = listener;
    }

    /** level is the number of finished levels. */
    public void show(Activity activity, int level) {
        mLevel = level;
        TitleManager titles = TitleManager.getInstance();
        String current = titles.getCurrentTitle();
        // Index of the next title. With no title yet it is 0, whose threshold is 3 levels, so
        // level 5 offers 初出茅庐 and level 2 says one more level is needed.
        int next = titles.getCurrentIndex() + 1;
        String text = "当前头衔：" + (current.isEmpty() ? "无" : current);
        if (next >= TitleManager.TITLES.length) {
            text += "\n已是最高头衔";
        } else if (titles.canUpgrade(level)) {
            text += "\n可升级为：" + TitleManager.TITLES[next];
        } else {
            text += "\n再闯" + titles.getToNextCount(level) + "关可升级为：" + TitleManager.TITLES[next];
        }
        mDesc.setText(text);
        mUpgradeBtn.setEnabled(titles.canUpgrade(level));
        mAnimView.setVisibility(INVISIBLE);
        // activity is used only here, so it must be non-null the first time, while the panel has
        // no parent.
        if (getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        bringToFront();
        setVisibility(VISIBLE);
    }

    public void playAnimation() {
        mAnimView.setVisibility(VISIBLE);
        mAnimView.setScaleX(0.3f);
        mAnimView.setScaleY(0.3f);
        mAnimView.animate().scaleX(1f).scaleY(1f).setDuration(ANIM_MS / 3).start();
    }

    private void upgrade() {
        if (!NetworkUtil.isConnected(getContext())) {
            notifyError("404");
            return;
        }
        // Disabled so repeated taps do not start a second request. After success it stays off
        // until the next show sets it again.
        mUpgradeBtn.setEnabled(false);
        ApiService.getInstance().getResource(ResourceType.HERO, new SimpleCallBack<ResourceData>() {
            @Override
            public void onSuccess(final ResourceData data) {
                // Takes the highest title mLevel has earned, which may skip several; e.g. 25
                // levels with no title goes straight to index 2, 江湖新秀.
                TitleManager.getInstance().upgrade(mLevel);
                // Fetches the new title's hero animation if the server has a newer one.
                MaterialManager.getInstance().downloadHeroLottie(null);
                playAnimation();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(GONE);
                        if (mListener != null) {
                            mListener.onSuccess(ResourceType.HERO, data);
                        }
                    }
                }, ANIM_MS);
            }

            @Override
            public void onError(CooHttpException e) {
                mUpgradeBtn.setEnabled(true);
                // Network failures map to "404" like the offline check. Other messages pass
                // through String.valueOf, so a null message becomes "null".
                notifyError(e.getCode() == CooHttpException.ERROR_NETWORK ? "404" : String.valueOf(e.getMessage()));
            }
        });
    }

    private void notifyError(String msg) {
        if (mListener != null) {
            mListener.onError(msg);
        }
    }
}

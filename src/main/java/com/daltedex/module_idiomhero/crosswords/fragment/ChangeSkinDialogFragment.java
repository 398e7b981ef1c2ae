/*
 * Shows a dialog for switching among three skin types (tabs 0, 1 and 2) and unlocking or applying
 * them. The tab chosen in the SwitchButtonView becomes mSkinChangeType, which is the key for the
 * status read from and written to SkinStatusManager; changeUI turns that status into the visible
 * buttons, badges and preview. Applying a skin either runs directly or, at status 0, goes through
 * the inherited reward video, whose closed hook ends in notifyChangeSkinAndClose. That method
 * advances the status, broadcasts a ChangeSkinEvent and dismisses; onDismiss then unregisters from
 * EventBus and releases the full-screen ad helper created in onCreate.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.FullScreenVideoAdHelper;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.crosswords.activity.LevelSkinPreviewActivity;
import com.daltedex.module_idiomhero.crosswords.activity.RoleBgSkinPreviewActivity;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.livedata.ChangeSkinEvent;
import com.daltedex.module_idiomhero.crosswords.livedata.LiveEventBus;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.crosswords.view.StrokeGradientColorFontTextView;
import com.daltedex.module_idiomhero.crosswords.view.SwitchButtonView;
import com.daltedex.module_idiomhero.utils.LottieUtils;
import com.daltedex.module_idiomhero.utils.NetworkUtil;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangeSkinDialogFragment extends AdDialogFragment implements View.OnClickListener, SwitchButtonView.OnSelectedListener {

    /**
     * Separate from the inherited reward helper: this one only serves the close button, and both
     * of its result callbacks dismiss the dialog.
     */
    private FullScreenVideoAdHelper mFullScreenAdHelper;
    private SwitchButtonView mSBV;
    private StrokeGradientColorFontTextView btnPreview;
    private View btnChange;
    private View btnRecover;
    private View btnClose;
    private ImageView ivPreview;
    private LottieAnimationView heroView;

    private View iconAd;
    private View iconFree;
    private View iconBubble;
    private View iconSpring;

    private CallbackListener callbackListener;

    /**
     * Guards the change and recover buttons against repeat taps while a reward video, the network
     * dialog or the status update is in progress. It is cleared on video failure, on cancelling
     * the network dialog, on a failed reconnect and at the start of notifyChangeSkinAndClose.
     */
    private boolean handling = false;
    /**
     * Index of the selected tab, used both as the SkinStatusManager key and to pick the preview
     * activity, preview image and toast text.
     */
    private int mSkinChangeType;
    /**
     * Set directly by newInstance rather than through fragment arguments, so a fragment re-created
     * by the framework through the empty constructor starts on tab 0.
     */
    private int defaultTab = 0;

    public CallbackListener getCallbackListener() {
        return callbackListener;
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    protected void onVideoClosed(View view, List list) {
        super.onVideoClosed(view, list);
        if (mSkinChangeType == 0) {
            Toast.makeText(getActivity(), "\"春节限定版人物\"已成功解锁! ", Toast.LENGTH_LONG).show();
        } else if (mSkinChangeType == 1) {
            Toast.makeText(getActivity(), "\"春节惊喜限定背景\"已成功解锁! ", Toast.LENGTH_LONG).show();
        } else if (mSkinChangeType == 2) {
            Toast.makeText(getActivity(), "\"春节限量版答题页\"已成功解锁! ", Toast.LENGTH_LONG).show();
        }
        this.notifyChangeSkinAndClose();
        if (callbackListener != null) {
            callbackListener.onAdClosed();
        }
    }

    @Override
    protected void onVideoFailed(View view, List list) {
        super.onVideoFailed(view, list);
        handling = false;
    }

    public interface CallbackListener {
        void onDialogDismiss();

        void onAdClosed();
    }

    public ChangeSkinDialogFragment() {
    }

    public static ChangeSkinDialogFragment newInstance() {
        return newInstance(0);
    }

    /**
     * Tab index for the first display; init copies it into mSkinChangeType once the activity is
     * created.
     */
    public static ChangeSkinDialogFragment newInstance(int defaultTab) {
        ChangeSkinDialogFragment changeSkinDialogFragment = new ChangeSkinDialogFragment();
        changeSkinDialogFragment.defaultTab = defaultTab;
        return changeSkinDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        initFullScreenVideoAd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_skin_dialog, container, false);

        mSBV = view.findViewById(R.id.sbv);
        mSBV.setOnSelectedListener(this);
        btnPreview = view.findViewById(R.id.btn_preview);
        btnPreview.setOnClickListener(this);
        btnPreview.setFontTextColor(getResources().getColor(R.color.idiom_level_name_start), getResources().getColor(R.color.idiom_level_name_end));
        btnPreview.setBorderColor(R.color.idiom_level_name_border);
        btnChange = view.findViewById(R.id.btn_change);
        btnChange.setOnClickListener(this);
        StrokeGradientColorFontTextView btn_change_sg_view = view.findViewById(R.id.btn_change_sg_view);
        btn_change_sg_view.setFontTextColor(getResources().getColor(R.color.idiom_level_name_start), getResources().getColor(R.color.idiom_level_name_end));
        btn_change_sg_view.setBorderColor(R.color.idiom_level_name_border);
        btnRecover = view.findViewById(R.id.btn_recover);
        btnRecover.setOnClickListener(this);
        StrokeGradientColorFontTextView btn_recover_sg_view = view.findViewById(R.id.btn_recover_sg_view);
        btn_recover_sg_view.setFontTextColor(getResources().getColor(R.color.idiom_level_name_start), getResources().getColor(R.color.idiom_level_name_end));
        btn_recover_sg_view.setBorderColor(R.color.idiom_level_name_border);
        btnClose = view.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(this);
        iconAd = view.findViewById(R.id.iv_ad);
        iconFree = view.findViewById(R.id.icon_free);
        ivPreview = view.findViewById(R.id.iv_preview);
        ivPreview.setOnClickListener(this);
        heroView = view.findViewById(R.id.hero);
        heroView.setOnClickListener(this);
        iconBubble = view.findViewById(R.id.icon_bubble);
        iconSpring = view.findViewById(R.id.icon_spring);

        Window window = getDialog().getWindow();
        if (window != null) {
            // requestFeature has to run before the dialog's content view is set, which
            // DialogFragment does only after onCreateView returns.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        getDialog().setCanceledOnTouchOutside(false);
        // Together with the key listener below, this leaves the buttons as the only way to dismiss
        // the dialog.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so it neither cancels nor dismisses; every
                // other key passes through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window settings: no padding, a transparent background so the layout's own shape shows,
        // centred, with a fixed width taken from a dimension resource and a height that wraps its
        // content.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
            window.setLayout(getResources().getDimensionPixelSize(com.daltedex.dialer.base.baseutil.R.dimen.dimen_320), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        StatRecorder.record("idiomsword_skin", "SKIN_SHOW_CHANGE_DIALOG", 1);
        // Runs here rather than in onCreateView so the views are already bound when changeUI first
        // touches them.
        init();
    }

    private void init() {
        mSkinChangeType = defaultTab;
        mSBV.setDefaultTab(mSkinChangeType);
        changeUI(mSkinChangeType);
        initEventListener();
    }

    private void initFullScreenVideoAd() {
        // The close-button ad uses its own ad constant, distinct from the unlock constant returned
        // by getTu.
        mFullScreenAdHelper = new FullScreenVideoAdHelper(mContext, AdConstants.AD_CHANGE_SKIN_DIALOG_CLOSE_TU);
        mFullScreenAdHelper.setCallback(new IVideoRewardCallback() {
            @Override
            public void onVideoFull(View view, List list) {
            }

            @Override
            public void onVideoClosed(View view, List list) {
                dismissAllowingStateLoss();
            }

            @Override
            public void onVideoFailed(View view, List list) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    protected int getTu() {
        return AdConstants.AD_CHANGE_SKIN_UNLOCK_TU;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_preview) {
            // Tabs 0 and 1 share the role/background preview screen, and tab 2 opens the level
            // preview; each receives the tab index.
            if (mSkinChangeType == 0) {
                RoleBgSkinPreviewActivity.start(getContext(), mSkinChangeType);
            } else if (mSkinChangeType == 1) {
                RoleBgSkinPreviewActivity.start(getContext(), mSkinChangeType);
            } else if (mSkinChangeType == 2) {
                LevelSkinPreviewActivity.start(getContext(), mSkinChangeType);
            }
            StatRecorder.record("idiomsword_skin", "SKIN_CHANGE_DIALOG_PREVIEW_CLICK", mSkinChangeType);
        } else if (id == R.id.btn_change) {
            // Status 1 hides this button, so in practice it is tapped only at status 0 or 2.
            if (handling) {
                return;
            }
            handling = true;
            StatRecorder.record("idiomsword_skin", "SKIN_CHANGE_DIALOG_CHANGE_CLICK", mSkinChangeType);
            // Status 0 still has to be unlocked by watching a reward video
            if (SkinStatusManager.getInstance().getStatus(mSkinChangeType) == 0) {
                if (NetworkUtil.isConnected(getContext())) {
                    mAdHelper.startRewardAD(btnChange, null);
                } else {
                    showNetErrorDialog();
                }
            } else {
                // Status 2 needs no video: for example, tab 1 at status 2 is set to 1 right here.
                notifyChangeSkinAndClose();
            }

        } else if (id == R.id.btn_recover) {
            // Shown only at status 1; notifyChangeSkinAndClose moves 1 to 2, so the same tab later
            // shows the change button with the free badge again.
            if (handling) {
                return;
            }
            handling = true;
            StatRecorder.record("idiomsword_skin", "SKIN_CHANGE_DIALOG_RECOVER_CLICK", mSkinChangeType);
            notifyChangeSkinAndClose();
        } else if (id == R.id.btn_close) {
            // Not guarded by handling. With a connection the full-screen ad plays and its
            // callbacks dismiss; without one the dialog closes at once.
            if (NetworkUtil.isConnected(mContext)) {
                mFullScreenAdHelper.startShowAD(btnClose, null);
            } else {
                dismissAllowingStateLoss();
            }
            StatRecorder.record("idiomsword_skin", "SKIN_CHANGE_DIALOG_CLOSE_CLICK", 1);
        } else if (id == R.id.iv_preview || id == R.id.hero) {
            StatRecorder.record("idiomsword_skin", "SKIN_CHANGE_DIALOG_IMAGE_CLICK", mSkinChangeType);
        }
    }

    private void showNetErrorDialog() {
        NetErrorDialog dialog = new NetErrorDialog(getActivity());
        dialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
            @Override
            public void onCancel() {
                // Cancelling gives up the unlock, so the change button must be usable again.
                handling = false;
            }

            @Override
            public void onReconnect() {
                // Reconnect only checks the network once more; on success the reward video starts
                // and handling stays true.
                if (NetworkUtil.isConnected(getContext())) {
                    mAdHelper.startRewardAD(btnChange, null);
                } else {
                    handling = false;
                    ToastUtil.showMessage(getContext(), "网络连接异常");
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onSelected(int index) {
        mSkinChangeType = index;
        changeUI(mSkinChangeType);
    }

    private void changeUI(int type) {
        // Status 0 shows preview, change, the bubble and the ad badge; status 1 shows only
        // recover; status 2 shows preview and change with the free badge instead of the ad badge.
        // Any other value leaves the buttons as they were.
        int status = SkinStatusManager.getInstance().getStatus(type);
        if (status == 0) {
            btnPreview.setVisibility(View.VISIBLE);
            btnChange.setVisibility(View.VISIBLE);
            iconBubble.setVisibility(View.VISIBLE);
            iconAd.setVisibility(View.VISIBLE);
            iconFree.setVisibility(View.GONE);
            btnRecover.setVisibility(View.GONE);
        } else if (status == 1) {
            btnPreview.setVisibility(View.GONE);
            btnChange.setVisibility(View.GONE);
            iconBubble.setVisibility(View.GONE);
            btnRecover.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            btnPreview.setVisibility(View.VISIBLE);
            btnChange.setVisibility(View.VISIBLE);
            iconBubble.setVisibility(View.GONE);
            iconAd.setVisibility(View.GONE);
            iconFree.setVisibility(View.VISIBLE);
            btnRecover.setVisibility(View.GONE);
        }

        // This branch reads the field instead of type; both callers set the field to the same
        // value just before calling.
        if (mSkinChangeType == 0) {
            // Only tab 0 at status 1 shows the animated hero in place of the still preview. It
            // loads from the stored path when TitleManager supplies one, and from the bundled
            // assets otherwise.
            if (status == 1) {
                heroView.setVisibility(View.VISIBLE);
                String path = TitleManager.getInstance().getHeroImagePath();
                if (!TextUtils.isEmpty(path)) {
                    TLog.i(HomeFragment.class, String.format("load lottie path: %s", path));
                    LottieUtils.loadLottieFromStorage(heroView, path, true);
                } else {
                    TLog.i(HomeFragment.class, "load local assets anim");
                    heroView.setImageAssetsFolder("lottie/hero/herolevel1/images");
                    heroView.setAnimation("lottie/hero/herolevel1/data.json");
                    heroView.loop(true);
                    heroView.playAnimation();
                }
                // This runs right after either load, so the asset branch's looping play is stopped
                // at once.
                heroView.cancelAnimation();

                ivPreview.setVisibility(View.INVISIBLE);
                iconSpring.setVisibility(View.INVISIBLE);
            } else {
                iconSpring.setVisibility(View.VISIBLE);
                heroView.setVisibility(View.INVISIBLE);
                ivPreview.setVisibility(View.VISIBLE);
                ivPreview.setImageResource(R.drawable.idiom_skin_man_preview);
            }
        } else if (mSkinChangeType == 1) {
            heroView.setVisibility(View.INVISIBLE);
            ivPreview.setVisibility(View.VISIBLE);
            // Tabs 1 and 2 always use the still image: the default preview at status 1, and the
            // spring badge with the skin preview at any other status.
            if (status == 1) {
                iconSpring.setVisibility(View.INVISIBLE);
                ivPreview.setImageResource(R.drawable.idiom_skin_main_bg_default_preview);
            } else {
                iconSpring.setVisibility(View.VISIBLE);
                ivPreview.setImageResource(R.drawable.idiom_skin_index_bg_preview);
            }

        } else if (mSkinChangeType == 2) {
            heroView.setVisibility(View.INVISIBLE);
            ivPreview.setVisibility(View.VISIBLE);
            if (status == 1) {
                iconSpring.setVisibility(View.INVISIBLE);
                ivPreview.setImageResource(R.drawable.idiom_skin_dati_default_preview);
            } else {
                iconSpring.setVisibility(View.VISIBLE);
                ivPreview.setImageResource(R.drawable.idiom_skin_dati_preview);
            }

        }

        // Logged on every call, including the first display from init, with the tab index as the
        // value.
        StatRecorder.record("idiomsword_skin", "SKIN_CHANGE_DIALOG_TAB_SHOW", type);
    }

    private void initEventListener() {
    }

    private void notifyChangeSkinAndClose() {
        // Cleared first, because the dialog is dismissed below and nothing else would reset it.
        handling = false;
        int status = SkinStatusManager.getInstance().getStatus(mSkinChangeType);
        // Advance the skin status of the selected type
        int newStatus;
        // Status cycle: 0 to 1 after unlocking, 1 to 2 on recover, and 2 back to 1 on change. Any
        // unexpected value is stored as -1, which changeUI matches with no branch.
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
            default:
                newStatus = -1;
        }
        SkinStatusManager.getInstance().setStatus(mSkinChangeType, newStatus);
        // The LiveEventBus post happens at once; the EventBus copy below follows 500 ms later and
        // is delivered through the view's message queue.
        LiveEventBus.get().with("msg_change_skin", ChangeSkinEvent.class).post(new ChangeSkinEvent(mSkinChangeType));
        btnChange.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads mSkinChangeType when it runs, not when it was scheduled. Any registered
                // subscriber receives it, including onMessageEvent of another open instance of
                // this dialog, which then dismisses.
                EventBus.getDefault().post(new ChangeSkinEvent(mSkinChangeType));
            }
        }, 500L);
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called on every dismissal, whether it comes from a button, an ad callback or an event.
        if (callbackListener != null) {
            callbackListener.onDialogDismiss();
        }
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        // Null-checked because the helper is only created in onCreate.
        if (mFullScreenAdHelper != null) {
            mFullScreenAdHelper.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeSkinEvent event) {
        dismissAllowingStateLoss();
    }
}

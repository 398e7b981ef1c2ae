/*
 * Runs the game's home screen: it binds the main layout, wires each entry (next level, level
 * select, hero upgrade, pets, guess, wulin, lottery, settings, HP refill) and redraws the shown
 * state each time the fragment becomes visible. Hero HP comes from the server through getUserHP,
 * addUserHp and useUserHp, and all three hand their reply to initUserHp, which stores
 * currentUserHp and redraws the ticket count and refill countdown. Actions that need HP show a
 * network-error dialog while currentUserHp is still null. Feature locks live in preferences: an
 * entry opens once the finished level reaches its threshold or an unlock video was watched, and
 * isBtnUnLock then plays a one-time unlock burst. A Timer created with the fragment fetches an
 * icon ad every five minutes through a main-thread Handler, and an EventBus skin-change event
 * swaps the background and the hero animation.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.dialer.base.pref.PrefEssentialUtil;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.dialer.base.stat.StatRecorder;
import com.daltedex.dialer.base.ui.ToastUtil;
import com.daltedex.dialer.commercial.util.LottieAnimUtils;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.commercial.AdConstants;
import com.daltedex.module_idiomhero.commercial.InfoFlowAdHelper;
import com.daltedex.module_idiomhero.common.CustomClickListener;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;
import com.daltedex.module_idiomhero.common.StatConstants;
import com.daltedex.module_idiomhero.crosswords.DialogManager;
import com.daltedex.module_idiomhero.crosswords.activity.CompeteActivity;
import com.daltedex.module_idiomhero.crosswords.activity.PetListActivity;
import com.daltedex.module_idiomhero.crosswords.activity.SelectLevelActivity;
import com.daltedex.module_idiomhero.crosswords.base.IdiomheroBaseFragment;
import com.daltedex.module_idiomhero.crosswords.dialog.AddHpDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.FeatureUnlockDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.GuessChanceDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LoadingDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryAccessDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.SkinUnlockDialog;
import com.daltedex.module_idiomhero.crosswords.layout.SlideMenuLayout;
import com.daltedex.module_idiomhero.crosswords.livedata.ChangeSkinEvent;
import com.daltedex.module_idiomhero.crosswords.livedata.LiveEventBus;
import com.daltedex.module_idiomhero.crosswords.material.MaterialManager;
import com.daltedex.module_idiomhero.crosswords.model.UserHpModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.net.bean.ResourceData;
import com.daltedex.module_idiomhero.crosswords.net.bean.ResourceType;
import com.daltedex.module_idiomhero.crosswords.pet.PetManager;
import com.daltedex.module_idiomhero.crosswords.pet.datasource.PetBean;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.crosswords.view.GradientTextView;
import com.daltedex.module_idiomhero.crosswords.view.HeroLevelUpgradeView;
import com.daltedex.module_idiomhero.crosswords.view.SettingMenuView;
import com.daltedex.module_idiomhero.crosswords.view.StrokeGradientColorFontTextView;
import com.daltedex.module_idiomhero.crosswords.widget.StrokeTextView;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.module_idiomhero.utils.AnimationUtil;
import com.daltedex.module_idiomhero.utils.CheckInUtil;
import com.daltedex.module_idiomhero.utils.ContextUtil;
import com.daltedex.module_idiomhero.utils.DateUtil;
import com.daltedex.module_idiomhero.utils.DensityUtil;
import com.daltedex.module_idiomhero.utils.IntentUtils;
import com.daltedex.module_idiomhero.utils.LottieUtils;
import com.daltedex.module_idiomhero.utils.NetworkUtil;
import com.daltedex.module_idiomhero.utils.TicketTimeCountManager;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Views are bound in setupViews, so the handlers and lifecycle methods after onCreateView
 * dereference them directly; onDestroy, onStart and onStop use the Lottie views without null
 * checks.
 */
public class HomeFragment extends IdiomheroBaseFragment {
	HeroLevelUpgradeView heroLevelUpgradeView;
	/**
	 * Preference keys that turn true once showUnlocklottie has started an entry's unlock burst;
	 * while a key is false its lock icon stays visible. showUnlocklottie switches on these exact
	 * values, so the three must stay distinct.
	 */
	private static final String isPetLock = "ispetlock";
	private static final String isWulinLock = "iswulinlock";

	private static final String isGuessLock = "isguesslock";
	/**
	 * Preference keys set true when an unlock video closes in showFeatureUnlockDialog; each one
	 * unlocks its entry whatever currentLevel is.
	 */
	public static final String hasWatchGuessAD = "hasWatchGuessAD";
	public static final String hasWatchPetAD = "hasWatchPetAD";

	public static final String hasWatchWulinAD = "hasWatchWulinAD";


	/**
	 * Shared by the first-open pulse on btnGo, the first-unlock pulse on imgLevelupUnlock and the
	 * title pulse in setupData. Each assignment replaces the reference, so a later cancel() stops
	 * only the animation assigned last.
	 */
	ScaleAnimation mScaleAnimation;
	/**
	 * Count of finished levels, read from KEY_FINISHED_LEVEL in setupData. With 4 finished levels
	 * the label shows 5 and goToPlay receives 5. Unlock thresholds compare against it: wulin 2,
	 * pets 5, guess 6.
	 */
	int currentLevel;
	/**
	 * Null until the first HP reply reaches initUserHp. Each path that spends or shows HP checks
	 * it first and, when null, offers a network-error dialog whose reconnect calls
	 * getUserHP(true).
	 */
	private UserHpModel currentUserHp;
	private ImageButton btnGo;
	private ImageView imgSelectGKBtn;
	ImageView imgLevelupUnlock;
	/**
	 * Replaced by each getUserHP, addUserHp or useUserHp call made with showLoading true; a
	 * callback dismisses whatever dialog the field holds when it answers.
	 */
	LoadingDialog loadingDialog;
	private View imgWulinHint;
	private View leveup_tipscon;
	private LottieAnimationView heroView;
	private LottieAnimationView heroViewNew;
	private StrokeTextView leveupTils;
	private StrokeGradientColorFontTextView txtCurrentLevel;
	private GradientTextView txtTicketTimeCountDown;
	private GradientTextView txtUserTicket;
	private ImageView imgShanDian;
	private TextView txtLevelTitle;
	private View vLevelTitleContainer;

	private TicketTimeCountManager ticketTimer;
	private ImageView mGainTicketIv;
	private ScaleAnimation mGainScaleAnim;

	private LottieAnimationView mUnlockSkin;
	/**
	 * adTask, adTimer and iconHandler are built in the constructor, not in onCreateView, so they
	 * outlive a destroyed view and are released only in onDestroy. The no-argument Handler binds
	 * to the looper of the thread that runs the constructor.
	 */
	private IconAdTask adTask;
	private Timer adTimer;
	private Handler iconHandler;
	/**
	 * Turns true the first time showNagaIconAd schedules adTask. It then lets onFragmentVisible
	 * fetch an icon ad on each visit, and it keeps the same TimerTask from being scheduled twice,
	 * which Timer rejects with an exception.
	 */
	private boolean readyToFetchIconAd;
	/**
	 * Set by the HP callbacks: false after a request error, true after any reply, even a null
	 * model. onFragmentVisible also sets it true when it builds the local HP model.
	 */
	boolean isNetWorkingOK = false;
	InfoFlowAdHelper mIconAdHelper;
	RelativeLayout mIconAdContainer;
	ImageView mIconAdImage;
	ImageView mIconTag;
	private ImageView mGuessEntry, mGuessDot;
	private ImageView wulinLock;
	private ImageView mSettingsBtn;
	private LottieAnimationView lottiePetUnlock;
	private View mRootView;
	private ImageView mPetsEntry;
	private LottieAnimationView lottieGuessEntry;
	private LottieAnimationView lottieWulinEntry;
	private ImageView guessLock;
	private ImageView petLock;
	private ImageView lotteryEntry;
	private ViewGroup mTicketContainer;

	private LottieAnimationView mPetsLottie;
	private LinearLayout mPetsContainer;

	/**
	 * Pets from the last getMyPetInfo reply; initPets draws one animation per entry and returns
	 * early when the list is null or empty.
	 */
	private List<PetBean> mPets;
	private int mPetsWidth;
	/**
	 * Both are filled by checkServerDate. mServerDate is read again when the guess-chance dialog's
	 * ad closes, so that path opens the guess page for the same server date.
	 */
	private int mGuessChance;
	private String mServerDate;
	private View mIconChangeSkin;
	SlideMenuLayout mSettingMenuLayout;

	/**
	 * Creates the ad timer, its task and the handler once per fragment instance; none of them
	 * needs a view.
	 */
	public HomeFragment() {
		adTimer = new Timer();
		adTask = new IconAdTask();
		iconHandler = new Handler();
	}

	/**
	 * KEY_SHOW_LOTTERY_ACCESS defaults to true and is cleared right after the first try. The
	 * lottery dialog is therefore attempted at most once, even if showLotteryAccessDialog declines
	 * to show it. The isRegistered guard is needed because onCreateView registers as well.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (PrefUtil.getKeyBoolean("KEY_SHOW_LOTTERY_ACCESS", true)) {
			showLotteryAccessDialog();
			PrefUtil.setKey("KEY_SHOW_LOTTERY_ACCESS", false);
		}
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		StatRecorder.record(StatConstants.MATRIX_PATH, "key_show_home", 1);
		initCheckInfo();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Skin status slot 1 picks the window background: a value of 1 selects idiom_hero_bg2, any
		// other value the default drawable. onMessageEvent repeats the same choice when the skin
		// changes.
		boolean isNewStyleBg = SkinStatusManager.getInstance().getStatus(1) == 1;
		TLog.i(HomeFragment.class, "isNewStyle [%s]", isNewStyleBg);
		getActivity().getWindow().setBackgroundDrawableResource(isNewStyleBg ? R.drawable.idiom_hero_bg2 : R.drawable.idiom_hero_bg);
		// onDestroyView unregisters, so a re-created view registers again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		mRootView = inflater.inflate(R.layout.fragment_home, container, false);
		setupViews(mRootView);
		return mRootView;
	}

	/**
	 * Runs on the main thread for each ChangeSkinEvent and redoes the background and hero choices
	 * that onCreateView and setupData make. Skin status slot 0 picks the hero: 1 shows heroViewNew
	 * with the festival animation; anything else shows heroView, loaded from TitleManager's stored
	 * path or, when that path is empty, from the bundled level-1 assets. getActivity() is used
	 * directly, so the event has to arrive while the fragment is attached.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ChangeSkinEvent event) {
		TLog.i(HomeFragment.class, "onMessageEvent event = [%s]", event);
		boolean isNewStyleBg = SkinStatusManager.getInstance().getStatus(1) == 1;
		TLog.i(HomeFragment.class, "isNewStyleBg [%s]", isNewStyleBg);
		getActivity().getWindow().setBackgroundDrawableResource(isNewStyleBg ? R.drawable.idiom_hero_bg2 : R.drawable.idiom_hero_bg);
		boolean isNewStyleHero = SkinStatusManager.getInstance().getStatus(0) == 1;
		TLog.i(HomeFragment.class, "isNewStyleHero [%s]", isNewStyleHero);
		if ((heroViewNew != null) && isNewStyleHero) {
			heroViewNew.setVisibility(View.VISIBLE);
			heroView.setVisibility(View.INVISIBLE);
			LottieAnimUtils.startLottieAnim(heroViewNew, "lottie/hero/springfestival", true);
		} else if (heroView != null) {
			heroViewNew.setVisibility(View.INVISIBLE);
			heroView.setVisibility(View.VISIBLE);
			heroView.cancelAnimation();
			String lottiePath = TitleManager.getInstance().getHeroImagePath();
			if (!TextUtils.isEmpty(lottiePath)) {
				TLog.i(HomeFragment.class, String.format("load lottie path: %s", lottiePath));
				LottieUtils.loadLottieFromStorage(heroView, lottiePath, true);
			} else {
				TLog.i(HomeFragment.class, "load local assets anim");
				heroView.setImageAssetsFolder("lottie/hero/herolevel1/images");
				heroView.setAnimation("lottie/hero/herolevel1/data.json");
				heroView.loop(true);
				heroView.playAnimation();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Background music stops on every pause; onFragmentVisible starts it again.
	 */
	@Override
	public void onPause() {
		super.onPause();
		SoundManager.getSoundManager().stopBgm();
	}

	/**
	 * Binds every view, attaches the click handlers and starts the idle animations. It reads
	 * mRootView as well as the passed view, so it has to run after onCreateView assigns mRootView.
	 * It also builds the setting menu, the level-upgrade view and mIconAdHelper, then calls
	 * showNagaIconAd, which needs that helper.
	 */
	private void setupViews(View view) {
		mSettingMenuLayout = SlideMenuLayout.create(getActivity());
		SettingMenuView settingMenuView = new SettingMenuView(getContext());
		mSettingMenuLayout.setMenuView(getActivity(), settingMenuView);

		mUnlockSkin = mRootView.findViewById(R.id.lottie_unlock_skin);
		heroView = view.findViewById(R.id.hero);
		heroViewNew = view.findViewById(R.id.hero_new);
		// Both hero views get the same handler because skin status slot 0 decides which one is
		// visible.
		heroView.setOnClickListener(new CustomClickListener() {
			@Override
			protected void onSingleClick(View v) {
				DialogManager.showJiangHuTouXianDialog(getActivity());
				SoundManager.getSoundManager().playClickEnter();
				StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_jianghutouxian", 1);
			}
		});
		heroViewNew.setOnClickListener(new CustomClickListener() {
			@Override
			protected void onSingleClick(View v) {
				DialogManager.showJiangHuTouXianDialog(getActivity());
				SoundManager.getSoundManager().playClickEnter();
				StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_jianghutouxian", 1);
			}
		});
		lotteryEntry = view.findViewById(R.id.lottery_entry);
		if (IdiomHeroEntry.canShowLottery()) {
			StatRecorder.record(StatConstants.MATRIX_PATH, "key_show_lottery_entry", 1);
			lotteryEntry.setVisibility(View.VISIBLE);
		} else {
			lotteryEntry.setVisibility(View.GONE);
		}
		// The lottery icon starts shaking 3000 ms after binding; the guess entry gets its own
		// shake after 2000 ms.
		lotteryEntry.postDelayed(new Runnable() {
			@Override
			public void run() {
				AnimationUtil.excShakeLotteryIcon(lotteryEntry, getActivity());
			}
		}, 3000);
		lotteryEntry.setOnClickListener(new CustomClickListener() {
			@Override
			protected void onSingleClick(View view) {
				StatRecorder.record(StatConstants.MATRIX_PATH, StatConstants.KEY_CLICK_LOTTERY_ENTRY, 1);
				SoundManager.getSoundManager().playClickEnter();
				IntentUtils.gotoLottery(getContext());
			}
		});
		view.findViewById(R.id.btn_wulin_entry).setOnClickListener(new CustomClickListener() {
			@Override
			protected void onSingleClick(View view) {
				mWulinEntryClick();
			}
		});

		imgWulinHint = view.findViewById(R.id.img_wulin_hint);
		// mWulinEntryClick stores the tap time in key_wulin_img_hint, so the hint stays hidden for
		// the rest of that day. With the default of 0 the stored time is never today, so the hint
		// shows. onResume repeats this check.
		if (DateUtils.isToday(PrefUtil.getKeyLong("key_wulin_img_hint", 0))) {
			imgWulinHint.setVisibility(View.GONE);
		} else {
			imgWulinHint.setVisibility(View.VISIBLE);
		}
		leveupTils = view.findViewById(R.id.leveup_tips);
		leveupTils.setBorderColor(R.color.idiom_word_leveup_tips_border);
		btnGo = view.findViewById(R.id.gotoAck);
		txtCurrentLevel = view.findViewById(R.id.currentlevel);
		txtLevelTitle = view.findViewById(R.id.leveltitle);
		vLevelTitleContainer = view.findViewById(R.id.leveltitlecontainer);
		imgLevelupUnlock = view.findViewById(R.id.imgunlock_levelup);
		imgShanDian = view.findViewById(R.id.imgSd);
		txtUserTicket = view.findViewById(R.id.heroticket);
		txtTicketTimeCountDown = view.findViewById(R.id.ticket_time);
		leveup_tipscon = view.findViewById(R.id.leveup_tipscon);
		heroLevelUpgradeView = new HeroLevelUpgradeView(getActivity());
		mTicketContainer = view.findViewById(R.id.ticket_container);
		mGainTicketIv = view.findViewById(R.id.ticket_gain);
		// Tapping the ticket area stops the refill pulse and opens the add-HP dialog with the
		// current model, which may still be null. When the dialog reports its video closed,
		// addUserHp(true) asks the server for HP, and the reply goes through initUserHp.
		mTicketContainer.setOnClickListener(new CustomClickListener() {
			@Override
			protected void onSingleClick(View view) {
				StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_gainticket_times", "1");
				SoundManager.getSoundManager().playClickEnter();
				if (mGainScaleAnim != null) {
					mGainScaleAnim.cancel();
				}
				AddHpDialog dialog = new AddHpDialog(getActivity(), currentUserHp);
				dialog.setCallback(new AddHpDialog.AdCloseCallback() {
					@Override
					public void onError() {
					}

					@Override
					public void onVideoClosed() {
						addUserHp(true);
					}
				});
				dialog.show("home");
			}
		});
		mSettingsBtn = view.findViewById(R.id.settings_entry);
		mSettingsBtn.setOnClickListener(new CustomClickListener() {
			@Override
			protected void onSingleClick(View view) {
				SoundManager.getSoundManager().playClickEnter();
				mSettingMenuLayout.showMenuBottom();
			}
		});
		imgSelectGKBtn = view.findViewById(R.id.select_guanka_btn);
		imgSelectGKBtn.setOnClickListener(new CustomClickListener() {
			@Override
			protected void onSingleClick(View v) {
				// Without an HP model the level picker does not open. The error dialog's reconnect
				// only re-queries HP, so the user has to tap again afterwards.
				if (currentUserHp == null) {
					if (!ContextUtil.activityIsAlive(getActivity()))
						return;
					SoundManager.getSoundManager().playNetworkError();
					NetErrorDialog dialog = new NetErrorDialog(getActivity());
					dialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
						@Override
						public void onReconnect() {
							getUserHP(true);
						}

						@Override
						public void onCancel() {

						}
					});
					dialog.show();
					return;
				}
				SoundManager.getSoundManager().playClickEnter();
				StatRecorder.record(StatConstants.MATRIX_PATH, StatConstants.KEY_CLICK_SELECTGUANKA, "1");
				Intent goSelectGK = new Intent(getActivity(), SelectLevelActivity.class);
				// SelectLevelActivity receives the HP count and the finished-level count as
				// extras.
				goSelectGK.putExtra("hero_ticket", currentUserHp.cur_hp);
				goSelectGK.putExtra("current_level", currentLevel);
				startActivity(goSelectGK);
			}
		});
		imgLevelupUnlock.setOnClickListener(new CustomClickListener() {
			@Override
			protected void onSingleClick(View v) {
				// Clearing KEY_FIRST_UNLOCK on the first tap stops shouldShowGuide from pulsing
				// this button on later visits.
				if (PrefUtil.getKeyBoolean("KEY_FIRST_UNLOCK", true)) {
					PrefUtil.setKey("KEY_FIRST_UNLOCK", false);
				}
				if (mScaleAnimation != null) {
					mScaleAnimation.cancel();
				}
				StatRecorder.record(StatConstants.MATRIX_PATH, StatConstants.KEY_CLICK_HEROLEVELUP, "1");
				SoundManager.getSoundManager().playClickEnter();
				heroLevelUpgradeView.show(getActivity(), currentLevel);
				// The listener is set after show() on each tap. A successful upgrade re-runs
				// setupData so the title, hero animation and upgrade button show the new state.
				heroLevelUpgradeView.setOnLevelUpgradeListener(new HeroLevelUpgradeView.OnLevelUpgradeListener() {

					@Override
					public void onSuccess(ResourceType type, ResourceData data) {
						ToastUtil.showMessage(getActivity(), getActivity().getString(R.string.level_upgrade_success));
						setupData();
					}

					@Override
					public void onError(String msg) {
						// An error message of "404" is treated as no connection and gets the
						// network sound and message; any other message gets the generic
						// upgrade-failure text.
						if ("404".equals(msg)) {
							SoundManager.getSoundManager().playNetworkError();
							ToastUtil.showMessage(getActivity(), getActivity().getString(R.string.network_not_connected));
						} else {
							ToastUtil.showMessage(getActivity(), getActivity().getString(R.string.level_upgrade_error));
						}
					}
				});
			}
		});
		btnGo.setOnClickListener(new CustomClickListener() {
			@Override
			protected void onSingleClick(View v) {
				SoundManager.getSoundManager().playClickEnter();
				startGame();
			}
		});

		mPetsEntry = mRootView.findViewById(R.id.pets_entry);
		mPetsEntry.setOnClickListener(new CustomClickListener() {
			@Override
			protected void onSingleClick(View v) {
				mPetsEntryClick();
			}
		});
		// The egg animation is the other pet entry. shouldShowPetsLottie shows it when a new pet
		// can be unlocked, and tapping it opens the pet list without mPetsEntryClick's level
		// check.
		mPetsLottie = mRootView.findViewById(R.id.pets_lottie);
		mPetsLottie.setOnClickListener(new CustomClickListener() {
			@Override
			protected void onSingleClick(View v) {
				SoundManager.getSoundManager().playClickEnter();
				StatRecorder.record(StatConstants.MATRIX_PATH, StatConstants.KEY_CLICK_PETS_ENTRY, "1");
				startPetGame();
			}
		});
		mPetsContainer = mRootView.findViewById(R.id.pets_container);
		mPetsLottie.setImageAssetsFolder("lottie/pets_egg/images");
		mPetsLottie.setAnimation("lottie/pets_egg/data.json");
		mPetsLottie.loop(true);
		mPetsLottie.playAnimation();
		lottiePetUnlock = mRootView.findViewById(R.id.lottie_lunlock_lock);
		lottieGuessEntry = mRootView.findViewById(R.id.lottie_guess_entry);
		lottieWulinEntry = mRootView.findViewById(R.id.lottie_wulin_entry);
		mIconAdContainer = view.findViewById(R.id.icon_ad_container);
		mIconAdImage = view.findViewById(R.id.icon_image);
		mIconAdHelper = new InfoFlowAdHelper(getContext(), AdConstants.AD_HOME_NAGA_ICON_TU);
		showNagaIconAd();

		mGuessEntry = view.findViewById(R.id.guess_entry);
		mGuessDot = view.findViewById(R.id.guess_dot);
		wulinLock = view.findViewById(R.id.wulin_lock);
		petLock = view.findViewById(R.id.pet_lock);
		guessLock = view.findViewById(R.id.guess_lock);
		// The dot's key includes today's date, so the dot comes back each new day until the guess
		// entry is tapped. mGuessEntryClick and startGuessGame write the same key.
		boolean showDot = PrefUtil.getKeyBoolean(DateUtil.today() + "SHOW_GUESS_DOT", true);
		mGuessDot.setVisibility(showDot ? View.VISIBLE : View.GONE);
		mGuessEntry.postDelayed(new Runnable() {
			@Override
			public void run() {
				AnimationUtil.excShakeLotteryIcon(mGuessEntry, getActivity());
			}
		}, 2000);
		mGuessEntry.setOnClickListener(new CustomClickListener() {
			@Override
			protected void onSingleClick(View view) {
				mGuessEntryClick();
			}
		});
		mIconChangeSkin = mRootView.findViewById(R.id.rl_home_changeskin);
		mIconTag = mRootView.findViewById(R.id.img_change_skin_tag);
		mIconChangeSkin.setOnClickListener(new HomeFragment$15(this));
	}

	/**
	 * The entry is disabled for 800 ms to drop repeated taps, and it is re-enabled only if the
	 * activity is still alive. The dot is cleared before the lock check, so it goes away even
	 * while the feature is locked. After the lock and HP checks, checkServerDate chooses between
	 * the guess page and the extra-chance dialog.
	 */
	final void mGuessEntryClick() {
		mGuessEntry.setEnabled(false);
		mGuessEntry.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (ContextUtil.activityIsAlive(getActivity())) {
					mGuessEntry.setEnabled(true);
				}
			}
		}, 800);
		StatRecorder.record(StatConstants.MATRIX_PATH_GUESS, "click_enter_guess_pager", 1);
		SoundManager.getSoundManager().playClickEnter();
		if (mGuessDot != null) {
			mGuessDot.setVisibility(View.GONE);
			PrefUtil.setKey(DateUtil.today() + "SHOW_GUESS_DOT", false);
		}
		// Example: at currentLevel 5 with no watched video, the unlock dialog opens with level 6;
		// at currentLevel 6, or once hasWatchGuessAD is true, the flow goes on.
		if ((currentLevel < 6)
				&& !PrefUtil.getKeyBoolean(HomeFragment.hasWatchGuessAD, false)) {
			// 关卡未达到成语猜解锁条件
			showFeatureUnlockDialog(AdConstants.AD_GUESS_IDIOM_LEVEL_TU, 6);
			return;
		}
		boolean serverError = currentUserHp == null;
		if (serverError) {
			if (!ContextUtil.activityIsAlive(getActivity()))
				return;
			SoundManager.getSoundManager().playNetworkError();
			NetErrorDialog dialog = new NetErrorDialog(getActivity());
			dialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
				@Override
				public void onReconnect() {
					getUserHP(true);
				}

				@Override
				public void onCancel() {

				}
			});
			dialog.show();
			return;
		}
		checkServerDate();
	}

	/**
	 * Pets open at currentLevel 5 or after the pet unlock video. At currentLevel 4 the unlock
	 * dialog opens with level 5 instead of the pet list.
	 */
	final void mPetsEntryClick() {
		SoundManager.getSoundManager().playClickEnter();
		StatRecorder.record(StatConstants.MATRIX_PATH, "key_click_pets_entry", 1);
		if ((currentLevel < 5)
				&& !PrefUtil.getKeyBoolean(HomeFragment.hasWatchPetAD, false)) {
			// 关卡未达到宠物解锁条件
			showFeatureUnlockDialog(AdConstants.AD_PET_IDIOM_LEVEL_TU, 5);
			return;
		}
		startPetGame();
	}

	/**
	 * The hint is hidden and the tap time stored before the lock check, so the day's hint goes
	 * away even while wulin is locked. Wulin needs currentLevel 2 or a watched video; at level 1
	 * the unlock dialog opens instead.
	 */
	final void mWulinEntryClick() {

		SoundManager.getSoundManager().playClickEnter();
		StatRecorder.record("path_idiomsword_wulin", "KEY_CLICK_HOME_WULIN_GO", "1");
		imgWulinHint.setVisibility(View.GONE);
		PrefUtil.setKey("key_wulin_img_hint", System.currentTimeMillis());
		if ((currentLevel < 2)
				&& !PrefUtil.getKeyBoolean(HomeFragment.hasWatchWulinAD, false)) {
			// 关卡未达到武林解锁条件
			showFeatureUnlockDialog(AdConstants.AD_WULIN_IDIOM_LEVEL_TU, 2);
			return;
		}
		CompeteActivity.start(getContext());
	}

	private void startPetGame() {
		Intent petIntent = new Intent(getActivity(), PetListActivity.class);
		startActivity(petIntent);
	}

	/**
	 * Opens the wulin screen and hides its hint without the level check that mWulinEntryClick
	 * applies.
	 */
	private void startWulinGame() {
		CompeteActivity.start(getContext());
		imgWulinHint.setVisibility(View.GONE);
	}

	/**
	 * Applies the same HP check and dot clearing as mGuessEntryClick, without the level lock or
	 * the 800 ms disable, then calls checkServerDate.
	 */
	private void startGuessGame() {
		boolean serverError = currentUserHp == null;
		if (serverError) {
			if (!ContextUtil.activityIsAlive(getActivity()))
				return;
			SoundManager.getSoundManager().playNetworkError();
			NetErrorDialog dialog = new NetErrorDialog(getActivity());
			dialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
				@Override
				public void onReconnect() {
					getUserHP(true);
				}

				@Override
				public void onCancel() {

				}
			});
			dialog.show();
			return;
		}
		if (mGuessDot != null) {
			mGuessDot.setVisibility(View.GONE);
			PrefUtil.setKey(DateUtil.today() + "SHOW_GUESS_DOT", false);
		}
		checkServerDate();
	}

	/**
	 * Hero and pet animation downloads are requested first with no callback, whatever the HP
	 * state. Without HP the error dialog opens. Otherwise, for a level in 0..5999, a cur_hp of 0
	 * or less opens the add-HP dialog, and any higher value spends HP through useUserHp, whose
	 * success opens the play screen.
	 */
	final void startGame() {
		MaterialManager.getInstance().downloadHeroLottie(null);
		MaterialManager.getInstance().downloadPetLottie(null);
		boolean serverError = currentUserHp == null;
		if (serverError) {
			if (!ContextUtil.activityIsAlive(getActivity()))
				return;
			SoundManager.getSoundManager().playNetworkError();
			NetErrorDialog dialog = new NetErrorDialog(getActivity());
			dialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
				@Override
				public void onReconnect() {
					getUserHP(true);
				}

				@Override
				public void onCancel() {

				}
			});
			dialog.show();
			return;
		}
		// Clearing KEY_FIRST_OPEN stops shouldShowGuide from pulsing btnGo on later visits.
		PrefUtil.setKey("KEY_FIRST_OPEN", false);
		if (mScaleAnimation != null) {
			mScaleAnimation.cancel();
		}
		// While HP is above zero and the level is one useUserHp is called for, btnGo is disabled
		// here, so a second tap before useUserHp answers returns at this check. The useUserHp
		// callbacks re-enable it on error, on a null or not-ok reply, or 1500 ms after success.
		// Otherwise it stays enabled, e.g. so the add-HP dialog can be opened again.
		if (!btnGo.isEnabled()) {
			return;
		}
		// Example: cur_hp 3 at level 10 disables the button and reaches useUserHp; cur_hp 0 leaves
		// it enabled because only the add-HP dialog opens. A level of 6000 or more leaves it
		// enabled, and the block below does nothing.
		if (currentUserHp.cur_hp > 0 && currentLevel >= 0 && currentLevel <= 5999) {
			btnGo.setEnabled(false);
		} else {
			btnGo.setEnabled(true);
		}

		if (currentLevel >= 0 && currentLevel <= 5999) {
			if (currentUserHp.cur_hp <= 0) {
				AddHpDialog dialog = new AddHpDialog(getActivity(), currentUserHp);
				dialog.setCallback(new AddHpDialog.AdCloseCallback() {
					@Override
					public void onError() {
					}

					@Override
					public void onVideoClosed() {
						addUserHp(true);
					}
				});
				// This dialog is tagged "stamina", while the one from the ticket area is tagged
				// "home". A closed video leads to addUserHp(true) in both cases, and the level
				// does not start by itself afterwards.
				dialog.show("stamina");
			} else {
				useUserHp(true);
			}
		}
	}

	/**
	 * The wulin hint is checked again because the day may have changed while the fragment was
	 * paused. isBtnUnLock runs so any lock whose condition now holds plays its burst.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (imgWulinHint != null) {
			if (DateUtils.isToday(PrefUtil.getKeyLong("key_wulin_img_hint", 0))) {
				imgWulinHint.setVisibility(View.GONE);
			} else {
				imgWulinHint.setVisibility(View.VISIBLE);
			}
		}
		isBtnUnLock();
	}

	/***
	 * 初始化妖怪
	 */
	private void initPets() {
		// Each pet gets its own Lottie view, loaded from storage, one third of the screen width
		// wide and 140 dp tall; on a 1080 px screen each view is 360 px. The container is cleared
		// first so repeated calls do not stack views, and AnimationUtil then moves the strip using
		// the pet count and the full screen width.
		if (mPets == null || mPets.size() == 0) {
			return;
		}
		if (mPetsContainer != null) {
			mPetsContainer.removeAllViews();
			mPetsContainer.clearAnimation();
		}
		mPetsWidth = DensityUtil.getDisplayMetrics().widthPixels / 3;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		for (int i = 0; i < mPets.size(); i++) {
			LottieAnimationView animationView = new LottieAnimationView(getActivity());
			LottieUtils.loadLottieFromStorage(animationView, mPets.get(i).getLottie_path(), true);
			mPetsContainer.addView(animationView, mPetsWidth, DensityUtil.dp2px(140));
			mPetsContainer.invalidate();
		}
		AnimationUtil.startPetsTranslate(mPetsContainer, mPets.size(), DensityUtil.getDisplayMetrics().widthPixels);
	}

	/**
	 * Redraws everything that comes from preferences and TitleManager: the hero animation, level
	 * label, title badge, upgrade button or remaining-levels tip, skin-unlock animation and skin
	 * tag. It runs from onFragmentVisible, after a level upgrade and 1500 ms after HP is spent,
	 * and it sets visibilities outright rather than toggling them, so repeated calls give the same
	 * layout.
	 */
	final void setupData() {
		boolean isNewStyleHero = SkinStatusManager.getInstance().getStatus(0) == 1;
		TLog.i(HomeFragment.class, "setupData isNewStyleHero = [%s]", isNewStyleHero);
		if (isNewStyleHero && (heroViewNew != null)) {
			heroViewNew.setVisibility(View.VISIBLE);
			heroView.cancelAnimation();
			heroView.setVisibility(View.INVISIBLE);
			LottieAnimUtils.startLottieAnim(heroViewNew, "lottie/hero/springfestival", true);
		} else {
			heroView.cancelAnimation();
			heroView.setVisibility(View.VISIBLE);
			heroViewNew.cancelAnimation();
			heroViewNew.setVisibility(View.INVISIBLE);
			String lottiePath = TitleManager.getInstance().getHeroImagePath();
			if (!TextUtils.isEmpty(lottiePath)) {
				TLog.i("zccokie", String.format("load lottie path: %s", lottiePath));
				LottieUtils.loadLottieFromStorage(heroView, lottiePath, true);
			} else {
				TLog.i("zccokie", "load local assets anim");
				heroView.setImageAssetsFolder("lottie/hero/herolevel1/images");
				heroView.setAnimation("lottie/hero/herolevel1/data.json");
				heroView.loop(true);
				heroView.playAnimation();
			}
		}
		int level = PrefUtil.getKeyInt("KEY_FINISHED_LEVEL", 0);
		currentLevel = level;
		// A level outside 0..5999 leaves the label, title and upgrade views as they were, but
		// currentLevel is still updated.
		if (level >= 0 && level < 6000) {
			// The label shows level + 1, the level that will be played next.
			txtCurrentLevel.setText(String.format("第%d关", level + 1));
			txtCurrentLevel.setFontTextColor(getResources().getColor(R.color.idiom_level_name_start), getResources().getColor(R.color.idiom_level_name_end));
			txtCurrentLevel.setBorderColor(R.color.idiom_level_name_border);
			String title = TitleManager.getInstance().getCurrentTitle();
			if (TextUtils.isEmpty(title)) {
				txtLevelTitle.setText("");
				vLevelTitleContainer.setVisibility(View.INVISIBLE);
			} else {
				txtLevelTitle.setText(title);
				vLevelTitleContainer.setVisibility(View.VISIBLE);
				// The title pulse plays only until the title container is tapped, which clears
				// KEY_FIRST_SHOW_TITLE.
				if (PrefUtil.getKeyBoolean("KEY_FIRST_SHOW_TITLE", true)) {
					mScaleAnimation = AnimationUtil.initScaleAnim();
					if (vLevelTitleContainer != null && mScaleAnimation != null) {
						vLevelTitleContainer.startAnimation(mScaleAnimation);
					}
				}
			}
			vLevelTitleContainer.setOnClickListener(new CustomClickListener() {
				@Override
				protected void onSingleClick(View v) {
					DialogManager.showJiangHuTouXianDialog(getActivity());
					SoundManager.getSoundManager().playClickEnter();
					if (mScaleAnimation != null) mScaleAnimation.cancel();
					PrefUtil.setKey("KEY_FIRST_SHOW_TITLE", false);
				}
			});
			// When the title can be upgraded, the unlock button replaces the tip. Otherwise the
			// tip shows getToNextCount(level), so 3 is shown as " 3 ", and the tip is hidden when
			// that count is 0 or less.
			if (TitleManager.getInstance().canUpgrade(level)) {
				imgLevelupUnlock.setVisibility(View.VISIBLE);
				leveup_tipscon.setVisibility(View.GONE);
			} else {
				imgLevelupUnlock.setVisibility(View.GONE);
				leveup_tipscon.setVisibility(View.VISIBLE);
				int passLevel = TitleManager.getInstance().getToNextCount(level);
				if (passLevel > 0) {
					leveupTils.setText(String.format(" %d ", passLevel));
					leveup_tipscon.setVisibility(View.VISIBLE);
				} else {
					leveup_tipscon.setVisibility(View.GONE);
				}

			}
		}

		boolean unlockSkin = PrefUtil.getKeyBoolean("key_skin_unlock", false);
		TLog.i(HomeFragment.class, "setup unlockSkin = [%s], currentLevel = [%s]", unlockSkin, currentLevel);
		// The skin lock animation stays visible while the skin is locked and fewer than 5 levels
		// are finished. At currentLevel 4 without the skin it shows; at 5 the else branch runs.
		if (!unlockSkin && currentLevel < 5) {
			mUnlockSkin.setVisibility(View.VISIBLE);
		} else {
			// showSkinUnlockDialog sets KEY_SHOULD_SHOW_UNLOCK_SKIN only the first time. The burst
			// plays here, and the listener clears the flag on end or cancel, so later calls just
			// hide the view.
			boolean showUnlockAnim = PrefUtil.getKeyBoolean("KEY_SHOULD_SHOW_UNLOCK_SKIN", false);
			TLog.i(HomeFragment.class, "setup shouldShowUnlockAnim = [%s]", showUnlockAnim);
			if (showUnlockAnim) {
				mUnlockSkin.addAnimatorListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationCancel(Animator animation) {
						super.onAnimationCancel(animation);
						mUnlockSkin.setVisibility(View.GONE);
						PrefUtil.setKey("KEY_SHOULD_SHOW_UNLOCK_SKIN", false);
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						mUnlockSkin.setVisibility(View.GONE);
						PrefUtil.setKey("KEY_SHOULD_SHOW_UNLOCK_SKIN", false);
					}
				});
				mUnlockSkin.loop(false);
				mUnlockSkin.playAnimation();
			} else {
				mUnlockSkin.setVisibility(View.GONE);
			}
		}
		// The skin tag is changed only once SHOW_CHANGE_SKIN_TAG exists in preferences; it then
		// shows a red dot until every skin is unlocked.
		boolean hasShow = PrefUtil.containsKey("SHOW_CHANGE_SKIN_TAG");
		TLog.i(HomeFragment.class, " hasShow = [%s]", hasShow);
		if (hasShow) {
			mIconTag.setImageResource(R.drawable.idiom_red_dot);
			if (SkinStatusManager.getInstance().getAllUnlocked()) {
				mIconTag.setVisibility(View.GONE);
			} else {
				mIconTag.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Every HP reply passes through here. A null model shows the network-error dialog if the
	 * activity is alive and keeps the previous currentUserHp. A model replaces currentUserHp and
	 * redraws the ticket views.
	 */
	public void initUserHp(UserHpModel model) {
		if (model == null) {
			if (!ContextUtil.activityIsAlive(getActivity()))
				return;
			SoundManager.getSoundManager().playNetworkError();
			NetErrorDialog dialog = new NetErrorDialog(getActivity());
			dialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
				@Override
				public void onReconnect() {
					getUserHP(true);
				}

				@Override
				public void onCancel() {

				}
			});
			dialog.show();
			return;
		}
		currentUserHp = model;
		setupTicketData();
	}

	/**
	 * On error this only shows a toast, and a null reply shows a toast and keeps the old model. A
	 * reply with is_ok false still reaches initUserHp after its toast, so the shown count follows
	 * the server. The toast's text depends on whether cur_hp is 98 or more.
	 */
	private void addUserHp(final boolean showLoading) {
		if (showLoading) {
			loadingDialog = new LoadingDialog();
			loadingDialog.show(getActivity());
		}

		ApiService.getInstance().addUserHp(new SimpleCallBack<UserHpModel>() {
			@Override
			public void onError(CooHttpException e) {
				if (!ContextUtil.activityIsAlive(getActivity()))
					return;
				if (showLoading) {
					// showLoading is captured as final, so the callback dismisses a dialog only
					// when this call created one.
					loadingDialog.dismiss();
				}
				isNetWorkingOK = false;
				Toast.makeText(getActivity(), "获取体力失败,请重试", Toast.LENGTH_LONG).show();
			}

			@Override
			public void onSuccess(UserHpModel userHpModel) {
				if (!ContextUtil.activityIsAlive(getActivity()))
					return;
				if (showLoading) {
					loadingDialog.dismiss();
				}

				isNetWorkingOK = true;
				if (userHpModel == null) {
					Toast.makeText(getActivity(), "操作失败，请重试~", Toast.LENGTH_LONG).show();
					return;
				}
				if (!userHpModel.is_ok) {
					if (userHpModel.cur_hp >= 98) {
						Toast.makeText(getActivity(), "体力值已达到上限~", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getActivity(), "操作失败，请重试~", Toast.LENGTH_LONG).show();
					}
				}
				initUserHp(userHpModel);
			}
		});
	}

	/**
	 * An error leaves the previous pet strip in place. The alive check drops late replies after
	 * the activity is gone.
	 */
	private void getMyPetInfo() {
		PetManager.getInstance().getMyPetsInfo(new SimpleCallBack<ArrayList<PetBean>>() {
			@Override
			public void onSuccess(ArrayList<PetBean> arrayList) {
				if (!ContextUtil.activityIsAlive(getActivity()))
					return;
				mPets = arrayList;
				initPets();
			}

			@Override
			public void onError(CooHttpException e) {

			}
		});
	}

	/**
	 * While currentLevel is 4 or less and the pet burst has not played, the plain entry shows no
	 * matter what haveNewUnlock reports. Otherwise hasNew picks the egg animation or the plain
	 * entry, and the button show is recorded.
	 */
	private void shouldShowPetsLottie() {
		PetManager.getInstance().haveNewUnlock(new PetManager.NewUnlockPetCallback() {
			@Override
			public void result(boolean hasNew) {
				if ((currentLevel <= 4) && !PrefUtil.getKeyBoolean(HomeFragment.isPetLock, false)) {
					mPetsEntry.setVisibility(View.VISIBLE);
					mPetsLottie.setVisibility(View.GONE);
					return;
				}
				StatRecorder.record(StatConstants.MATRIX_PATH, "key_pets_button_show_time", 1);
				if (hasNew) {
					mPetsLottie.setVisibility(View.VISIBLE);
					mPetsEntry.setVisibility(View.GONE);
				} else {
					mPetsLottie.setVisibility(View.GONE);
					mPetsEntry.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Both outcomes go to initUserHp, an error as null so the network-error dialog appears. A
	 * reply that arrives after the activity has died is dropped before the loading dialog is
	 * dismissed.
	 */
	private void getUserHP(final boolean showLoading) {
		if (showLoading) {
			loadingDialog = new LoadingDialog();
			loadingDialog.show(getActivity());
		}

		ApiService.getInstance().queryUserHp(new SimpleCallBack<UserHpModel>() {
			@Override
			public void onError(CooHttpException e) {
				if (!ContextUtil.activityIsAlive(getActivity()))
					return;
				if (showLoading) {
					loadingDialog.dismiss();
				}
				isNetWorkingOK = false;
				initUserHp(null);
			}

			@Override
			public void onSuccess(UserHpModel userHpModel) {
				if (!ContextUtil.activityIsAlive(getActivity()))
					return;
				if (showLoading) {
					loadingDialog.dismiss();
				}
				isNetWorkingOK = true;
				initUserHp(userHpModel);
			}
		});
	}

	/**
	 * On error, btnGo is re-enabled and an error dialog offers a retry that calls useUserHp(true)
	 * again. On a good reply the new HP is shown, the lightning icon flies toward btnGo, the play
	 * screen opens after 1200 ms, and after 1500 ms the button is re-enabled, the icon put back
	 * and setupData run.
	 */
	private void useUserHp(final boolean showLoading) {
		if (showLoading) {
			loadingDialog = new LoadingDialog();
			loadingDialog.show(getActivity());
		}

		ApiService.getInstance().useUserHp(new SimpleCallBack<UserHpModel>() {
			@Override
			public void onError(CooHttpException e) {
				if (!ContextUtil.activityIsAlive(getActivity()))
					return;
				if (showLoading) {
					loadingDialog.dismiss();
				}

				btnGo.setEnabled(true);
				isNetWorkingOK = false;

				if (!isNetWorkingOK) {
					btnGo.setEnabled(true);
					if (!ContextUtil.activityIsAlive(getActivity()))
						return;
					SoundManager.getSoundManager().playNetworkError();
					NetErrorDialog dialog = new NetErrorDialog(getActivity());
					dialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
						@Override
						public void onReconnect() {
							useUserHp(true);
						}

						@Override
						public void onCancel() {

						}
					});
					dialog.show();

					return;
				}
			}

			@Override
			public void onSuccess(UserHpModel userHpModel) {
				if (!ContextUtil.activityIsAlive(getActivity()))
					return;
				if (showLoading) {
					loadingDialog.dismiss();
				}
				isNetWorkingOK = true;
				if (userHpModel == null) {
					btnGo.setEnabled(true);
					Toast.makeText(getActivity(), "操作失败，请重试~", Toast.LENGTH_LONG).show();
					return;
				}
				if (!userHpModel.is_ok) {
					Toast.makeText(getActivity(), "操作失败，请重试~", Toast.LENGTH_LONG).show();
					btnGo.setEnabled(true);
					return;
				}
				initUserHp(userHpModel);
				// The icon's start position is saved so the 1500 ms task can restore it; the
				// flight target is 120 dp right of and 2 dp below btnGo's top-left corner.
				final float imgSDOldX = imgShanDian.getX();
				final float imgSDOldY = imgShanDian.getY();
				float newImgSDX = btnGo.getX() + DensityUtil.dp2px(120);
				float newImgSDY = btnGo.getY() + DensityUtil.dp2px(2);
				AnimationUtil.startTranslate(imgShanDian, newImgSDX, newImgSDY);
				btnGo.postDelayed(new Runnable() {
					@Override
					public void run() {
						// goToPlay gets currentLevel + 1 as it stands at that moment; setupData,
						// which can change currentLevel, runs only in the later 1500 ms task.
						if (ContextUtil.activityIsAlive(getActivity()))
							IntentUtils.goToPlay(getActivity(), currentLevel + 1, btnGo);
					}
				}, 1200);

				btnGo.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (ContextUtil.activityIsAlive(getActivity())) {
							btnGo.setEnabled(true);
							imgShanDian.setX(imgSDOldX);
							imgShanDian.setY(imgSDOldY);
							setupData();
						}
					}
				}, 1500);
				// Posts true on the msg_consume_hp channel so its observers learn that HP was
				// spent.
				LiveEventBus.get().with("msg_consume_hp", Boolean.class).post(true);
			}
		});
	}

	/**
	 * Needs a non-null currentUserHp. With 0 or less HP the gain icon pulses, and otherwise any
	 * pulse is cancelled. Below default_hp the shared TicketTimeCountManager counts down and, when
	 * it finishes, re-queries HP without a loading dialog; at or above default_hp the timer stops
	 * and a fixed text is shown.
	 */
	private void setupTicketData() {
		txtUserTicket.setText(String.valueOf(currentUserHp.cur_hp));
		if (currentUserHp.cur_hp <= 0) {
			mGainScaleAnim = AnimationUtil.initScaleAnim();
			if (mGainScaleAnim != null) {
				mGainTicketIv.startAnimation(mGainScaleAnim);
			}
		} else {
			if (mGainScaleAnim != null) {
				mGainScaleAnim.cancel();
			}
		}
		// Example: cur_hp 7 with default_hp 10 starts the countdown; cur_hp 10 stops it.
		if (currentUserHp.cur_hp < currentUserHp.default_hp) {
			txtTicketTimeCountDown.setVisibility(View.VISIBLE);
			// The manager is a singleton, so setting the callback here replaces any earlier one
			// and sends its ticks to this fragment's text view.
			ticketTimer = TicketTimeCountManager.getInstance();
			ticketTimer.setUserHpModelInfo(currentUserHp);
			ticketTimer.setOnTicketCallBack(new TicketTimeCountManager.TicketTimerCallBack() {
				@Override
				public void onTick(String formatTime) {
					txtTicketTimeCountDown.setText(formatTime);
				}

				@Override
				public void onFinish() {
					getUserHP(false);
				}
			});
			ticketTimer.startCountTime();
		} else {
			ticketTimer = TicketTimeCountManager.getInstance();
			ticketTimer.stopCurrentTimer();
			txtTicketTimeCountDown.setText("已满");
			txtTicketTimeCountDown.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Runs each time the fragment becomes visible. It restarts the music, clears the countdown
	 * text until the next tick, redraws level data, loads HP, starts the guide pulses, loads pets
	 * and, once the ad task is scheduled, fetches an icon ad.
	 */
	@Override
	public void onFragmentVisible() {
		super.onFragmentVisible();
		SoundManager.getSoundManager().playHomePageBgm();
		txtTicketTimeCountDown.setText("");
		setupData();
		String tpKey = PrefEssentialUtil
				.getKeyString("seattle_tp_cookie", "");
		// When the stored seattle_tp_cookie value is empty, no HP request is sent. A local model
		// with 10 of 10 HP is used instead, stamped with the current time in seconds, so
		// 12,345,678 ms becomes 12,345.
		if ("".equals(tpKey)) {
			this.isNetWorkingOK = true;
			long currentTimeSeconds = System.currentTimeMillis() / 1000;
			UserHpModel userHpModel = new UserHpModel();
			userHpModel.cur_hp = 10;
			userHpModel.default_hp = 10;
			userHpModel.cur_ts = currentTimeSeconds;
			initUserHp(userHpModel);
		} else {
			getUserHP(false);
		}
		shouldShowGuide();
		getMyPetInfo();
		shouldShowPetsLottie();
		if (readyToFetchIconAd) {
			if (mIconAdHelper != null) mIconAdHelper.fetchAd();
		}
	}

	/**
	 * Each lock icon shows until its burst has played. A burst starts for any feature whose burst
	 * has not played and whose level or video condition now holds. Example: at currentLevel 5 with
	 * no videos, the wulin and pet bursts play (thresholds 2 and 5), and guess, which needs 6,
	 * stays locked.
	 */
	private void isBtnUnLock() {
		petLock.setVisibility(PrefUtil.getKeyBoolean(isPetLock, false) ? View.GONE : View.VISIBLE);
		guessLock.setVisibility(PrefUtil.getKeyBoolean(isGuessLock, false) ? View.GONE : View.VISIBLE);
		wulinLock.setVisibility(PrefUtil.getKeyBoolean(isWulinLock, false) ? View.GONE : View.VISIBLE);
		if (!PrefUtil.getKeyBoolean(isWulinLock, false)
				&& (PrefUtil.getKeyBoolean(HomeFragment.hasWatchWulinAD, false)
				|| currentLevel >= 2)) {
			showUnlocklottie(lottieWulinEntry, isWulinLock);
		}
		if (!PrefUtil.getKeyBoolean(isPetLock, false)
				&& (PrefUtil.getKeyBoolean(HomeFragment.hasWatchPetAD, false)
				|| currentLevel >= 5)) {
			showUnlocklottie(lottiePetUnlock, isPetLock);
		}
		if (!PrefUtil.getKeyBoolean(isGuessLock, false)
				&& (PrefUtil.getKeyBoolean(HomeFragment.hasWatchGuessAD, false)
				|| currentLevel >= 6)) {
			showUnlocklottie(lottieGuessEntry, isGuessLock);
		}
	}

	/**
	 * The key is written true right away, before the burst ends. When the burst ends the view is
	 * hidden and isBtnUnLock runs again; the key is already true by then, so that pass does not
	 * replay the same burst.
	 */
	private void showUnlocklottie(final LottieAnimationView lottieAnimationView, String islock) {
		// The switch compares String values, so islock must equal one of the three key constants;
		// any other string hides no lock icon but still plays the burst and writes the key.
		switch (islock) {
			case isGuessLock:
				guessLock.setVisibility(View.GONE);
				break;
			case isPetLock:
				petLock.setVisibility(View.GONE);
				break;
			case isWulinLock:
				wulinLock.setVisibility(View.GONE);
				break;
		}
		lottieAnimationView.setVisibility(View.VISIBLE);
		lottieAnimationView.setImageAssetsFolder("lottie/unlock_boom/images");
		lottieAnimationView.setAnimation("lottie/unlock_boom/data.json");
		lottieAnimationView.loop(false);
		lottieAnimationView.playAnimation();
		PrefUtil.setKey(islock, true);
		lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				lottieAnimationView.setVisibility(View.GONE);
				isBtnUnLock();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
	}

	/**
	 * Pulses btnGo until the first game start clears KEY_FIRST_OPEN. It pulses the upgrade button
	 * while KEY_FIRST_UNLOCK is unset and the title can be upgraded. When both apply,
	 * mScaleAnimation ends up holding the second animation.
	 */
	private void shouldShowGuide() {
		if (PrefUtil.getKeyBoolean("KEY_FIRST_OPEN", true)) {
			mScaleAnimation = AnimationUtil.initScaleAnim();
			if (btnGo != null && mScaleAnimation != null) {
				btnGo.startAnimation(mScaleAnimation);
			}
		}
		boolean canUpgrade = TitleManager.getInstance().canUpgrade(currentLevel);
		if ((PrefUtil.getKeyBoolean("KEY_FIRST_UNLOCK", true)) && canUpgrade) {
			mScaleAnimation = AnimationUtil.initScaleAnim();
			if (imgLevelupUnlock != null && mScaleAnimation != null) {
				imgLevelupUnlock.startAnimation(mScaleAnimation);
			}
		}
	}

	/**
	 * Timer.cancel drops all scheduled tasks, and nulling the fields keeps showNagaIconAd from
	 * scheduling on a cancelled timer. The Lottie animations are stopped here too, through the
	 * views bound by the last setupViews.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adTimer != null) {
			adTimer.cancel();
			adTimer = null;
		}
		if (adTask != null) {
			adTask.cancel();
			adTask = null;
		}
		heroView.cancelAnimation();
		mPetsLottie.cancelAnimation();
		lottiePetUnlock.cancelAnimation();
		lottieGuessEntry.cancelAnimation();
		lottieWulinEntry.cancelAnimation();
	}

	/**
	 * Opens only when the lottery is available and the activity is alive; the show is recorded
	 * only when the dialog really opens.
	 */
	private void showLotteryAccessDialog() {
		if (IdiomHeroEntry.canShowLottery() && ContextUtil.activityIsAlive(getActivity())) {
			LotteryAccessDialog dialog = new LotteryAccessDialog(getContext());
			dialog.show();
			StatRecorder.record(StatConstants.MATRIX_PATH, "lottery_access_dialog_show", 1);
		}
	}

	/**
	 * Requests the check-in date only when a network connection exists. Both callbacks are empty,
	 * so this fragment does nothing with the reply.
	 */
	public void initCheckInfo() {
		boolean isNetworkConnected = NetworkUtil.isConnected(BaseUtil.getAppContext());
		if (!isNetworkConnected) {
			return;
		}
		CheckInUtil.getCheckInDate(new SimpleCallBack() {
			@Override
			public void onSuccess(Object object) {

			}

			@Override
			public void onError(CooHttpException e) {

			}
		});
	}

	/**
	 * A fetch start hides the image, the tag and the container. A success picks a transparent or
	 * normal background from needTransparent, hands over the container, loads the icon and shows
	 * it. A failure fetches again only when needRetry is true.
	 */
	private void showNagaIconAd() {
		mIconAdHelper.setCallback(new InfoFlowAdHelper.AdCallback() {
			@Override
			public void onFetchStart() {
				mIconAdImage.setVisibility(View.GONE);
				mIconTag.setVisibility(View.GONE);
				mIconAdContainer.setVisibility(View.GONE);
			}

			@Override
			public void onFetchSuccess(WindRewardAdRequest request) {
				if (mIconAdHelper.needTransparent) {
					mIconAdImage.setBackgroundResource(R.drawable.home_icon_bg_transparent);
				} else {
					mIconAdImage.setBackgroundResource(R.drawable.home_icon_bg_normal);
				}
				mIconAdHelper.setAdContainer(mIconAdContainer);
				mIconAdHelper.loadAdIcon(mIconAdImage);
				mIconAdImage.setVisibility(View.VISIBLE);
				mIconAdContainer.setVisibility(View.VISIBLE);
			}

			@Override
			public void onFetchFailed(boolean needRetry) {
				if (needRetry) {
					mIconAdHelper.fetchAd();
				}
			}

			@Override
			public void onPlayStart() {

			}

			@Override
			public void onPlayCompleted(String ruleId, boolean isRewarded) {

			}
		});
		if (adTimer != null && !readyToFetchIconAd) {
			readyToFetchIconAd = true;
			// The task runs at once and then every 300000 ms (5 minutes). The null check skips
			// scheduling after onDestroy has released the timer, and readyToFetchIconAd skips it
			// for a re-created view, whose task is already scheduled.
			adTimer.schedule(adTask, 0, 1000 * 60 * 5);
		}
	}

	/**
	 * The server date is the key for that day's guess chances: GUESS_IDIOM_CHANCE plus the date,
	 * with a default of 3 if the key was never written. With 1 or more chances left the guess page
	 * opens for that date; with 0 the chance dialog offers more. A null reply or empty time does
	 * nothing, and an error shows a toast and logs the trace.
	 */
	private void checkServerDate() {
		ApiService.getInstance().getCheckInDateFromServer(new SimpleCallBack<ResourceData>() {
			@Override
			public void onSuccess(ResourceData resourceData) {
				if (resourceData == null || TextUtils.isEmpty(resourceData.time)) {
					return;
				}
				mServerDate = resourceData.time;
				mGuessChance = PrefUtil.getKeyInt("GUESS_IDIOM_CHANCE" + mServerDate, 3);
				if (mGuessChance > 0) {
					IntentUtils.gotoGuessIdiom(getActivity(), mServerDate);
				} else {
					showGuessChanceDialog();
				}
			}

			@Override
			public void onError(CooHttpException e) {
				ToastUtil.showMessage(BaseUtil.getAppContext(), "网络异常");
				TLog.printStackTrace(e);
			}
		});
	}

	/**
	 * The guess page opens only from the ad-close callback, using the mServerDate saved by
	 * checkServerDate.
	 */
	private void showGuessChanceDialog() {
		if (ContextUtil.activityIsAlive(getActivity())) {
			GuessChanceDialog chanceDialog = new GuessChanceDialog(getActivity());
			chanceDialog.show();
			StatRecorder.record(StatConstants.MATRIX_PATH, "show_gain_chance_dialog", 1);
			chanceDialog.setOnClickListener(new GuessChanceDialog.OnClickListener() {
				@Override
				public void onAdClose() {
					IntentUtils.gotoGuessIdiom(getActivity(), mServerDate);
				}
			});
		}
	}

	/**
	 * tu names the feature through its ad constant, and level is the threshold shown in the
	 * dialog. Closing the video stores the matching hasWatch flag and runs isBtnUnLock, which
	 * plays that feature's unlock burst at once. The dialog's start-game button runs startGame. A
	 * tu that matches none of the three constants still shows the dialog but records and stores
	 * nothing.
	 */
	private void showFeatureUnlockDialog(final int tu, final int level) {
		if (!ContextUtil.activityIsAlive(getActivity())) {
			return;
		}
		FeatureUnlockDialog unlockDialog = new FeatureUnlockDialog(getActivity(), tu, level);
		unlockDialog.show();
		if (tu == AdConstants.AD_WULIN_IDIOM_LEVEL_TU) {
			StatRecorder.record("path_idiomsword_unlockicon", "key_wulin_unlock_show", 1);
		} else if (tu == AdConstants.AD_GUESS_IDIOM_LEVEL_TU) {
			StatRecorder.record("path_idiomsword_unlockicon", "key_guess_unlock_show", 1);
		} else if (tu == AdConstants.AD_PET_IDIOM_LEVEL_TU) {
			StatRecorder.record("path_idiomsword_unlockicon", "key_pet_unlock_show", 1);

		}
		unlockDialog.setCallback(new FeatureUnlockDialog.AdCloseCallback() {
			@Override
			public void onVideoClosed() {
				if (tu == AdConstants.AD_WULIN_IDIOM_LEVEL_TU) {
					PrefUtil.setKey(HomeFragment.hasWatchWulinAD, true);
					isBtnUnLock();
				} else if (tu == AdConstants.AD_GUESS_IDIOM_LEVEL_TU) {
					PrefUtil.setKey(HomeFragment.hasWatchGuessAD, true);
					isBtnUnLock();

				} else if (tu == AdConstants.AD_PET_IDIOM_LEVEL_TU) {
					PrefUtil.setKey(HomeFragment.hasWatchPetAD, true);
					isBtnUnLock();

				}
			}

			@Override
			public void onStartGame() {
				startGame();
			}
		});
	}

	/**
	 * Closing the video marks the skin unlocked, sets KEY_SHOULD_SHOW_UNLOCK_SKIN only if the key
	 * has never been written, and plays the unlock animation here. The start-game button repeats
	 * startGame's HP check and then opens the add-HP dialog or calls useUserHp(true), without
	 * startGame's level range check or btnGo handling.
	 */
	final void showSkinUnlockDialog() {
		if (!ContextUtil.activityIsAlive(getActivity())) {
			return;
		}
		SkinUnlockDialog skinUnlockDialog = new SkinUnlockDialog(getActivity());
		skinUnlockDialog.show();
		skinUnlockDialog.setCallback(new SkinUnlockDialog.AdCloseCallback() {
			@Override
			public void onVideoClosed() {
				PrefUtil.setKey("key_skin_unlock", true);
				if (!PrefUtil.containsKey("KEY_SHOULD_SHOW_UNLOCK_SKIN")) {
					PrefUtil.setKey("KEY_SHOULD_SHOW_UNLOCK_SKIN", true);
				}
				mUnlockSkin.addAnimatorListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationCancel(Animator animation) {
						super.onAnimationCancel(animation);
						mUnlockSkin.setVisibility(View.GONE);
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						mUnlockSkin.setVisibility(View.GONE);
					}
				});
				mUnlockSkin.loop(false);
				mUnlockSkin.playAnimation();
			}

			@Override
			public void onStartGame() {
				SoundManager.getSoundManager().playClickEnter();
				boolean serverError = currentUserHp == null;
				if (serverError) {
					SoundManager.getSoundManager().playNetworkError();
					if (!ContextUtil.activityIsAlive(getActivity()))
						return;
					NetErrorDialog dialog = new NetErrorDialog(getActivity());
					dialog.setOnListener(new NetErrorDialog.NetErrorDialogListener() {
						@Override
						public void onReconnect() {
							getUserHP(true);
						}

						@Override
						public void onCancel() {

						}
					});
					dialog.show();
					return;
				}
				PrefUtil.setKey("KEY_FIRST_DONE", false);
				if (currentUserHp.cur_hp <= 0) {
					AddHpDialog dialog = new AddHpDialog(getActivity(), currentUserHp);
					dialog.setCallback(new AddHpDialog.AdCloseCallback() {
						@Override
						public void onError() {
						}

						@Override
						public void onVideoClosed() {
							addUserHp(true);
						}
					});
					dialog.show();
				} else {
					useUserHp(true);
				}
			}
		});
	}


	/**
	 * Resumes the hero animation and, when it is visible, the egg animation; onStop cancels both,
	 * so a stopped fragment does not keep animating.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (!heroView.isAnimating()) heroView.playAnimation();
		if (mPetsLottie.getVisibility() == View.VISIBLE && !mPetsLottie.isAnimating()) {
			mPetsLottie.playAnimation();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		heroView.cancelAnimation();
		if (mPetsLottie.getVisibility() == View.VISIBLE) {
			mPetsLottie.cancelAnimation();
		}
	}

	/**
	 * Unregistering here keeps onMessageEvent from reaching views that have been released.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * Runs on the Timer's background thread and only posts to iconHandler, so the fetch and any
	 * view work happen on the handler's thread. A fetch is skipped unless the activity is alive
	 * and the fragment visible; onFragmentVisible fetches on its own to cover those gaps.
	 */
	private class IconAdTask extends TimerTask {
		@Override
		public void run() {
			iconHandler.post(new Runnable() {
				@Override
				public void run() {
					TLog.i("joewu", "IconAdTask home run!!!");
					if (ContextUtil.activityIsAlive(getActivity()) && isVisible) {
						mIconAdHelper.fetchAd();
					}
				}
			});
		}
	}

}

/*
 * Collects string keys for statistics events across the lottery, challenge, pet, wulin, guess,
 * skin and extra-ticket features, plus path values. Constant names and their string values do not
 * always agree, so the value, not the name, is what any comparison sees; renaming a constant
 * leaves the value as it was. MATRIX_PATH and MATRIX_PATH_GUESS are computed when the class first
 * loads, using BaseUtil.getAppContext(), so loading this class needs that context.
 */
package com.daltedex.module_idiomhero.common;

import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.module_idiomhero.utils.ManifestMetaInfoUtil;

public class StatConstants {

    /**
     * Lottery dialog keys for show, vip, normal and close, all sharing the lottery_dialog_ prefix.
     */
    public static final String LOTTERY_DIALOG_SHOW = "lottery_dialog_show";
    public static final String LOTTERY_DIALOG_VIP = "lottery_dialog_vip";
    public static final String LOTTERY_DIALOG_NORMAL = "lottery_dialog_normal";
    public static final String LOTTERY_DIALOG_CLOSE = "lottery_dialog_close";

    public static final String KEY_CHALLENGE_SUCCESS = "key_challenge_success";
    public static final String KEY_MOST_COMBO_COUNT = "key_most_combo_count";// 获得最高连对次数

    /**
     * Error-dialog show key and two click keys, all sharing the key_error_dialog_ prefix.
     */
    public static final String KEY_ERROR_DIALOG_SHOW = "key_error_dialog_show";
    public static final String KEY_ERROR_DIALOG_CANCEL_CLICK = "key_error_dialog_cancel_click";
    public static final String KEY_ERROR_DIALOG_RECONN_CLICK = "key_error_dialog_reconn_click";

    /**
     * Being static final, this is resolved once at class load through
     * ManifestMetaInfoUtil.getStatPath; it is not recomputed later.
     */
    public static final String MATRIX_PATH = ManifestMetaInfoUtil.getStatPath(BaseUtil.getAppContext());
    /**
     * Calls getStatPath a second time and appends "_guess", so if it returns "abc" this becomes
     * "abc_guess"; if it returned null, Java string concatenation would give "null_guess".
     */
    public static final String MATRIX_PATH_GUESS = ManifestMetaInfoUtil.getStatPath(BaseUtil.getAppContext()) + "_guess";

    /**
     * Target dialog shown, and its start-game click.
     */
    public static final String KEY_DIALOG_TARGET_SHOW = "key_dialog_target_show";
    public static final String KEY_CLICK_DIALOG_TARGET_START_GAME = "key_click_dialog_target_start_game";
    public static final String KEY_SHOW_LOTTERY_ENTRY = "key_show_lottery_entry";

    /**
     * Show and close keys for the prize dialog, then the alive button and its close button, then
     * the tip dialog.
     */
    public static final String PRIZE_DIALOG_SHOW = "prize_dialog_show";
    public static final String PRIZE_DIALOG_CLOSE = "prize_dialog_close";

    public static final String CLICK_ALIVE_BTN = "click_alive_btn";
    public static final String CLICK_ALIVE_CLOSE_BTN = "click_alive_close_btn";

    public static final String TIP_DIALOG_SHOW = "tip_dialog_show";
    public static final String TIP_DIALOG_CLOSE = "tip_dialog_close";

    /**
     * Both add-hp dialog values end in _times, the same as their constant names.
     */
    public static final String KEY_CLICK_ADDHPDIALOG_SHOW_TIMES = "key_click_addhpdialog_show_times";
    public static final String KEY_CLICK_ADDHPDIALOG_CLOSE_TIMES = "key_click_addhpdialog_close_times";

    public static final String KEY_CLICK_BACK_TO_TOP = "key_click_back_to_top";
    public static final String KEY_CLICK_MUSIC_SWITCH = "key_click_music_switch";
    public static final String KEY_CLICK_NEXT_ATDONE = "key_click_next_atdone";
    /**
     * Task keys come in GO and PROGRESS pairs for level 5, 29 and 39, star 30, 45 and 99, and
     * wulin; each value is identical to its constant name, upper case included.
     */
    public static final String KEY_CLICK_TASK_LEVEL5_GO = "KEY_CLICK_TASK_LEVEL5_GO";
    public static final String KEY_CLICK_TASK_LEVEL5_PROGRESS = "KEY_CLICK_TASK_LEVEL5_PROGRESS";
    public static final String KEY_CLICK_TASK_LEVEL29_GO = "KEY_CLICK_TASK_LEVEL29_GO";
    public static final String KEY_CLICK_TASK_LEVEL29_PROGRESS = "KEY_CLICK_TASK_LEVEL29_PROGRESS";
    public static final String KEY_CLICK_TASK_LEVEL39_GO = "KEY_CLICK_TASK_LEVEL39_GO";
    public static final String KEY_CLICK_TASK_LEVEL39_PROGRESS = "KEY_CLICK_TASK_LEVEL39_PROGRESS";
    public static final String KEY_CLICK_TASK_STAR30_GO = "KEY_CLICK_TASK_STAR30_GO";
    public static final String KEY_CLICK_TASK_STAR30_PROGRESS = "KEY_CLICK_TASK_STAR30_PROGRESS";
    public static final String KEY_CLICK_TASK_STAR45_GO = "KEY_CLICK_TASK_STAR45_GO";
    public static final String KEY_CLICK_TASK_STAR45_PROGRESS = "KEY_CLICK_TASK_STAR45_PROGRESS";
    public static final String KEY_CLICK_TASK_STAR99_GO = "KEY_CLICK_TASK_STAR99_GO";
    public static final String KEY_CLICK_TASK_STAR99_PROGRESS = "KEY_CLICK_TASK_STAR99_PROGRESS";
    public static final String KEY_CLICK_TASK_WULIN_GO = "KEY_CLICK_TASK_WULIN_GO";
    public static final String KEY_CLICK_TASK_WULIN_PROGRESS = "KEY_CLICK_TASK_WULIN_PROGRESS";

    public static final String KEY_PETS_BUTTON_SHOW_TIME = "key_pets_button_show_time";
    public static final String KEY_CLICK_SOUND_SWITCH = "key_click_sound_switch";
    public static final String KEY_CLICK_SELECT_LEVEL_TIMES = "key_click_select_level_times";
    public static final String KEY_CLICK_GAINTICKET_TIMES = "key_click_gainticket_times";

    public static final String KEY_CLICK_JIANGHUTOUXIAN = "key_click_jianghutouxian";
    public static final String KEY_CLICK_JIANGHUTOUXIAN_X = "key_click_jianghutouxian_x";
    public static final String KEY_CLICK_PETS_ENTRY = "key_click_pets_entry";
    public static final String KEY_CLICK_HEROLEVELUP = "key_click_herolevelup";
    public static final String KEY_CLICK_LOTTERY_ENTRY = "key_click_lottery_entry";
    public static final String KEY_CLICK_SELECTGUANKA = "key_click_selectguanka";
    /**
     * The exchange keys are the only ones in this group whose values start with key_exchange_
     * rather than key_click_.
     */
    public static final String KEY_EXCHANGE_9_PIECE_NOW = "key_exchange_9_piece_now";
    public static final String KEY_EXCHANGE_WITH_PHONE_BILL = "key_exchange_with_phone_bill";
    public static final String KEY_CLICK_HINT_PROP_USE = "key_click_hint_prop_use";
    public static final String KEY_CLICK_HINT_PROP_AD = "key_click_hint_prop_ad";
    public static final String KEY_CLICK_QUDATI = "key_click_qudati";   // 去答题
    public static final String KEY_CLICK_SETTING = "key_click_setting";


    /**
     * Value starts with show_ rather than key_, unlike its neighbours.
     */
    public static final String SHOW_GAIN_CHANCE_DIALOG = "show_gain_chance_dialog";

    public static final String KEY_CLICK_HOME_ATCHALLENGE = "key_click_home_atchallenge";
    public static final String KEY_CLICK_HOME_ATDONE = "key_click_home_atdone";
    public static final String KEY_SHOW_HOME = "key_show_home";
    public static final String KEY_CLICK_GET_UP_TIMES = "key_click_get_up_times";

    public static final String KEY_WULIN_PAGE_SHOW = "key_wulin_page_show";  // 武林大会页面展示
    /**
     * This value and the next spell rewrd rather than reward as the constant names do; only this
     * exact spelling matches.
     */
    public static final String KEY_WULIN_REWARD_PREPARE_SHOW = "key_wulin_rewrd_prepare_show";  // 武林大会准备页面展示
    public static final String KEY_WULIN_REWARD_PREPARE_CLICK = "key_wulin_rewrd_prepare_click";  // 武林大会准备页面按钮点击
    public static final String KEY_WULIN_REWARD_DIALOG_SHOW = "key_wulin_reward_dialog_show";   // 武林大会弹窗展示
    public static final String KEY_WULIN_REWARD_DIALOG_START_CLICK = "key_wulin_reward_dialog_start_click";   // 武林大会弹窗开始按钮点击
    public static final String SHOW_ALIVE_DIALOG = "show_alive_dialog";

    /**
     * Value is key_pet_list_page, with an underscore between pet and list that the key_petlist_
     * values on the next three lines do not have.
     */
    public static final String KEY_PETLIST_PAGE = "key_pet_list_page";                 // 宠物图鉴页面
    public static final String KEY_PETLIST_ITEM_CLICK = "key_petlist_item_click";      // 宠物图鉴页面项点击
    public static final String KEY_PETLIST_UNLOCKBTN_CLICK = "key_petlist_unlockbtn_click";      // 宠物图鉴页面解锁按钮点击
    public static final String KEY_PETLIST_BACK_CLICK = "key_petlist_back_click";

    public static final String KEY_PETDIALOG_SHOW = "key_petdialog_show";                 // 宠物弹窗展示
    public static final String KEY_PETDIALOG_UNLOCK_CLICK = "key_petdialog_unlock_click";
    public static final String KEY_PETDIALOG_CLOSE_CLICK = "key_petdialog_close_click";
    public static final String KEY_CLICK_FREE_GET = "KEY_CLICK_FREE_GET";
    /**
     * Value joins user and current without an underscore, so it differs from the constant name's
     * spelling.
     */
    public static final String KEY_USER_CURRENT_PETSCOUNT = "key_usercurrent_petscount";

    public static final String KEY_CLICK_WATCH_VIDEO_GO = "KEY_CLICK_WATCH_VIDEO_GO";
    public static final String KEY_SHOW_MORE_CLICK = "key_show_more_click";
    public static final String SHOW_EVERY_LEVEL = "show_every_level";

    public static final String KEY_SHOW_DONE = "key_show_done";
    public static final String KEY_SHOW_FINISH = "key_show_finish";

    public static final String KEY_SHOW_TOAST = "key_show_toast";

    /**
     * A fixed path-style value, unlike MATRIX_PATH, which is resolved at load time; PATH_UNLOCK
     * and SKIN_PATH below also start with idiomsword.
     */
    public static final String PATH_WULIN = "path_idiomsword_wulin";

    public static final String KEY_SHOW_BACK_TO_TOP = "key_show_back_to_top";
    public static final String KEY_SHOW_GAME_PAGE = "key_show_game_page"; // 进入游戏主页面

    /**
     * 武林大会 提醒按钮点击
     */
    public static final String KEY_CLICK_HOME_WULIN_GO = "KEY_CLICK_HOME_WULIN_GO";

    // 游戏结束
    public static final String KEY_WULIN_TIMEUP = "KEY_WULIN_TIMEUP";
    /**
     * Wulin end-of-game keys for a wrong answer, the most right answers, and the killed dialog's
     * show, continue and close; each value equals its constant name.
     */
    public static final String KEY_WULIN_ANSWER_WRONG = "KEY_WULIN_ANSWER_WRONG";
    public static final String KEY_WULIN_MAX_RIGHT_ANSWER = "KEY_WULIN_MAX_RIGHT_ANSWER";
    public static final String KEY_WULIN_KILLED_DIALOG_SHOW = "KEY_WULIN_KILLED_DIALOG_SHOW";
    public static final String KEY_WULIN_KILLED_DIALOG_CONTINUE = "KEY_WULIN_KILLED_DIALOG_CONTINUE";
    public static final String KEY_WULIN_KILLED_DIALOG_CLOSE = "KEY_WULIN_KILLED_DIALOG_CLOSE";

    /**
     * Congrats dialog show plus collect and double keys; the timeup dialog below has show, redo
     * and close, and all these values equal their names.
     */
    public static final String KEY_WULIN_CONGRATS_DIALOG_SHOW = "KEY_WULIN_CONGRATS_DIALOG_SHOW";
    public static final String KEY_WULIN_CONGRATS_DIALOG_COLLECT = "KEY_WULIN_CONGRATS_DIALOG_COLLECT";
    public static final String KEY_WULIN_CONGRATS_DIALOG_DOUBLE = "KEY_WULIN_CONGRATS_DIALOG_DOUBLE";

    public static final String KEY_WULIN_TIMEUP_DIALOG_SHOW = "KEY_WULIN_TIMEUP_DIALOG_SHOW";
    public static final String KEY_WULIN_TIMEUP_DIALOG_REDO = "KEY_WULIN_TIMEUP_DIALOG_REDO";
    public static final String KEY_WULIN_TIMEUP_DIALOG_CLOSE = "KEY_WULIN_TIMEUP_DIALOG_CLOSE";

    public static final String KEY_WULIN_WIN = "KEY_WULIN_WIN";

    /**
     * Lower-case value, unlike the upper-case wulin keys just above.
     */
    public static final String CURRENT_PRIZE_COUNT = "current_prize_count";

    /**
     * Lottery activity keys; LOTTERY_ACTIVITY_EXCHANGE_CLICK's value drops the _click suffix its
     * name carries.
     */
    public static final String LOTTERY_ACTIVITY_SHOW = "lottery_activity_show";
    public static final String LOTTERY_ACTIVITY_DRAW = "lottery_activity_draw";
    public static final String LOTTERY_ACTIVITY_RULE = "lottery_activity_rule";
    public static final String LOTTERY_ACTIVITY_EXCHANGE_CLICK = "lottery_activity_exchange";

    public static final String LOTTERY_LUCKPAN_SHOW_VIDEO = "lottery_luckpan_show_video";
    public static final String LOTTERY_HOME_ACCESS_CLICK = "lottery_home_access_click";

    // 技能解锁dialog
    public static final String KEY_WULIN_UNLOCK_GAME_CLICK = "key_wulin_unlock_game";
    /**
     * Together with the game-click key above, whose value is key_wulin_unlock_game with no _click,
     * these form the unlock dialog set: close click, ad shown and dialog shown.
     */
    public static final String KEY_WULIN_UNLOCK_CLOSE_CLICK = "key_wulin_unlock_close_click";
    public static final String KEY_WULIN_UNLOCK_AD_SHOW = "key_wulin_unlock_ad_show";
    public static final String KEY_WULIN_UNLOCK_SHOW = "key_wulin_unlock_show";
    /**
     * Fixed path-style value for the unlock set, in the same idiomsword_ form as PATH_WULIN.
     */
    public static final String PATH_UNLOCK = "path_idiomsword_unlockicon";

    /**
     * 宠物相关
     */
    public static final String KEY_PET_UNLOCK_GAME_CLICK = "key_pet_unlock_game";
    /**
     * The pet unlock set mirrors the wulin unlock set key for key, with pet in place of wulin,
     * including the game key whose value has no _click.
     */
    public static final String KEY_PET_UNLOCK_CLOSE_CLICK = "key_pet_unlock_close_click";
    public static final String KEY_PET_UNLOCK_AD_SHOW = "key_pet_unlock_ad_show";
    public static final String KEY_PET_UNLOCK_SHOW = "key_pet_unlock_show";

    /**
     * 猜一猜
     */
    public static final String CLICK_ENTER_GUESS_PAGER = "click_enter_guess_pager"; //猜一猜 首页点击事件
    public static final String CLICK_CHANGE_IDIOM_BUTTON = "click_change_idiom_button"; //猜一猜 主页换题点击
    public static final String CLICK_15S_TIME_BUTTON = "click_15s_time_button"; //猜一猜 主页15s换题点击
    public static final String CLICK_REMIND_BUTTON = "click_remind_button"; //猜一猜 主页提醒按钮点击
    public static final String CLICK_BACK_BTN = "click_back_btn"; //猜一猜 返回按钮点击
    /**
     * Result, home and again keys for a finished guess round, plus the key for running out of
     * chances.
     */
    public static final String GUESS_DONE_RESULT = "guess_done_result";
    public static final String GUESS_DONE_CLICK_HOME = "guess_done_click_home";
    public static final String GUESS_DONE_CLICK_AGAIN = "guess_done_click_again";
    public static final String GUESS_DONE_NO_CHANCE = "guess_done_no_chance";
    public static final String CLICK_PASS_GUESS = "click_pass_guess"; //猜一猜 跳过一局点击

    /**
     * Path-style value for the skin feature, in the same idiomsword_ form as PATH_WULIN and
     * PATH_UNLOCK.
     */
    public static final String SKIN_PATH = "idiomsword_skin";

    // 入口
    public static final String SKIN_HOME_ENTRY_CLICK = "SKIN_HOME_ENTRY_CLICK";
    /**
     * Upper-case entry-click keys for the home and play screens; each value equals its name.
     */
    public static final String SKIN_PLAY_ENTRY_CLICK = "SKIN_PLAY_ENTRY_CLICK";
    // lottery
    public static final String LOTTERY_ACCESS_DIALOG_SHOW = "lottery_access_dialog_show";
    /**
     * Lottery access dialog keys, set apart from the LOTTERY_DIALOG_ keys above by the access_
     * segment in their values.
     */
    public static final String LOTTERY_ACCESS_DIALOG_CLOSE = "lottery_access_dialog_close";
    public static final String LOTTERY_ACCESS_DIALOG_CLICK = "lottery_access_dialog_click";

    // 皮肤解锁
    public static final String SKIN_UNLOCK_DIALOG_SHOW = "SKIN_UNLOCK_DIALOG_SHOW";
    /**
     * Skin unlock dialog keys for start, video and close clicks; each value equals its constant
     * name.
     */
    public static final String SKIN_UNLOCK_DIALOG_START_CLICK = "SKIN_UNLOCK_DIALOG_START_CLICK";
    public static final String SKIN_UNLOCK_DIALOG_VIDEO_CLICK = "SKIN_UNLOCK_DIALOG_VIDEO_CLICK";
    public static final String SKIN_UNLOCK_DIALOG_CLOSE_CLICK = "SKIN_UNLOCK_DIALOG_CLOSE_CLICK";

    // 皮肤切换
    public static final String SKIN_SHOW_CHANGE_DIALOG = "SKIN_SHOW_CHANGE_DIALOG";
    /**
     * Skin change dialog keys for recover and change clicks, tab show and click, image click,
     * preview show and click, and close; values equal their names.
     */
    public static final String SKIN_CHANGE_DIALOG_RECOVER_CLICK = "SKIN_CHANGE_DIALOG_RECOVER_CLICK";
    public static final String SKIN_CHANGE_DIALOG_CHANGE_CLICK = "SKIN_CHANGE_DIALOG_CHANGE_CLICK";
    public static final String SKIN_CHANGE_DIALOG_TAB_SHOW = "SKIN_CHANGE_DIALOG_TAB_SHOW";
    public static final String SKIN_CHANGE_DIALOG_TAB_CLICK = "SKIN_CHANGE_DIALOG_TAB_CLICK";
    public static final String SKIN_CHANGE_DIALOG_IMAGE_CLICK = "SKIN_CHANGE_DIALOG_IMAGE_CLICK";
    public static final String SKIN_CHANGE_DIALOG_PREVIEW_SHOW = "SKIN_CHANGE_DIALOG_PREVIEW_SHOW";
    public static final String SKIN_CHANGE_DIALOG_PREVIEW_CLICK = "SKIN_CHANGE_DIALOG_PREVIEW_CLICK";
    public static final String SKIN_CHANGE_DIALOG_CLOSE_CLICK = "SKIN_CHANGE_DIALOG_CLOSE_CLICK";

    /**
     * 领取额外火把
     */
    // 点仍然放弃
    public static final String CLICK_EXTRA_TICKET_CANCEL = "CLICK_EXTRA_TICKET_CANCEL";
    // 点骚年领取
    public static final String CLICK_EXTRA_TICKET_WATCHAD = "CLICK_EXTRA_TICKET_WATCHAD";

    // 额外领双倍奖励统计
    public static final String SHOW_EXTRA_TICKET_DOUBLE_DIALOG = "SHOW_EXTRA_TICKET_DOUBLE_DIALOG";
    // 点领取双倍
    public static final String CLICK_EXTRA_TICKET_DOUBLE_WATCHAD = "CLICK_EXTRA_TICKET_DOUBLE_WATCHAD";
    // 看完双倍
    public static final String CLICK_EXTRA_TICKET_DOUBLE_FINISH = "CLICK_EXTRA_TICKET_DOUBLE_FINISH";

    // 展示额外火把弹窗统计
    public static final String SHOW_EXTRA_TICKET_DIALOG = "SHOW_EXTRA_TICKET_DIALOG";

    /**
     * 猜一猜解锁
     */
    public static final String KEY_GUESS_UNLOCK_GAME_CLICK = "key_guess_unlock_game";
    /**
     * The guess unlock set mirrors the wulin and pet unlock sets, with guess in place of those
     * words, including the game key whose value has no _click.
     */
    public static final String KEY_GUESS_UNLOCK_CLOSE_CLICK = "key_guess_unlock_close_click";
    public static final String KEY_GUESS_UNLOCK_AD_SHOW = "key_guess_unlock_ad_show";
    public static final String KEY_GUESS_UNLOCK_SHOW = "key_guess_unlock_show";
}

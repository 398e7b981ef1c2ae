/*
 * Holds the ad unit (tu) ids that callers pass to the ad helpers. Each constant is a distinct int,
 * and the helpers build their stat keys and request ids from it.
 */
package com.daltedex.module_idiomhero.commercial;

/**
 * Ad unit (tu) ids, one for each ad slot of the game.
 */
public class AdConstants {
    /**
     * InfoFlowAdHelper turns a tu into stat keys. For example, 9001 is recorded as
     * "ad_clicked_9001" and "ad_exposed_9001", so renumbering a slot changes the key names it
     * records under.
     */
    public static final int AD_INFOFLOW_TU = 9001;
    public static final int AD_HOME_NAGA_ICON_TU = 9002;
    public static final int AD_LOTTERY_NAGA_ICON_TU = 9003;
    public static final int AD_LOTTERY_PAN_TU = 9004;
    public static final int AD_ACTIVITY_GUESS_DONE_TU = 9005;
    public static final int AD_ADD_HP_REWARD_TU = 9011;
    public static final int AD_EXTRA_TICKET_DOUBLE_REWARD_TU = 9012;
    public static final int AD_GUESS_IDIOM_REWARD_TU = 9013;
    public static final int AD_GUESS_IDIOM_DONE_TU = 9014;
    public static final int AD_GUESS_IDIOM_LEVEL_TU = 9015;
    public static final int AD_PET_IDIOM_LEVEL_TU = 9016;
    public static final int AD_WULIN_IDIOM_LEVEL_TU = 9017;
    public static final int AD_CHANGE_SKIN_UNLOCK_TU = 9018;
    public static final int AD_CHANGE_SKIN_DIALOG_CLOSE_TU = 9019;
    public static final int AD_COMPETE_CONTINUE_TU = 9020;
    public static final int AD_COMPETE_RESTART_TU = 9021;
    public static final int AD_COMPETE_DOUBLE_REWARD_TU = 9022;
    public static final int AD_LOTTERY_EXCHANGE_TU = 9023;
    public static final int AD_LOTTERY_VIP_TU = 9024;
}

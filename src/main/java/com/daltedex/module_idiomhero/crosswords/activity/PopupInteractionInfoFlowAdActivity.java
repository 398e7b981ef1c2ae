package com.daltedex.module_idiomhero.crosswords.activity;

/**
 * The interstitial as the host's quick-exit ad, opened outside the app. "Popup" in its name keeps
 * TPApplication from taking its close for another exit.
 */
public class PopupInteractionInfoFlowAdActivity extends InteractionInfoFlowAdActivity {
}

package com.daltedex.module_idiomhero.commercial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.daltedex.module_idiomhero.common.IdiomHeroEntry;
import com.daltedex.module_idiomhero.crosswords.activity.InteractionInfoFlowAdActivity;
import com.daltedex.module_idiomhero.crosswords.activity.PopupInteractionInfoFlowAdActivity;

public class InteractionAdHelper {

    /**
     * Opens the interstitial info-flow ad over the activity given; it fetches its ad of unit tu itself.
     * From a context that is not an activity (the host's quick-exit ad) it opens in a new task, as
     * PopupInteractionInfoFlowAdActivity.
     */
    public static void startInteractionAd(Context context, int tu) {
        if (!IdiomHeroEntry.shouldShowAd()) {
            return;
        }
        Intent intent = new Intent(context, InteractionInfoFlowAdActivity.class);
        if (!(context instanceof Activity)) {
            intent.setClass(context, PopupInteractionInfoFlowAdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

package com.daltedex.module_idiomhero.crosswords.dialog;

import android.app.Activity;

import com.daltedex.module_idiomhero.commercial.AdConstants;

/**
 * The unlock prompt of the skin entry, which opens by itself from level 5 (HomeFragment$15).
 * SkinUnlockDialog.AdCloseCallback is the inherited FeatureUnlockDialog.AdCloseCallback.
 */
public class SkinUnlockDialog extends FeatureUnlockDialog {

    public SkinUnlockDialog(Activity activity) {
        super(activity, AdConstants.AD_CHANGE_SKIN_UNLOCK_TU, 5);
    }
}

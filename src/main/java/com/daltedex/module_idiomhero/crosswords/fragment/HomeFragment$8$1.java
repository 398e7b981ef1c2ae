/*
 * Network-error dialog listener whose onCancel and onReconnect have empty bodies, so these
 * callbacks take no action.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;

class HomeFragment$8$1 implements NetErrorDialog.NetErrorDialogListener {
    final HomeFragment$8 parent;

    @Override
    public void onCancel() {
    }

    @Override
    public void onReconnect() {
    }

    HomeFragment$8$1(HomeFragment$8 parent) {
        this.parent = parent;
    }
}

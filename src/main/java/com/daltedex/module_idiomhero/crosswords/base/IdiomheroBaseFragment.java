package com.daltedex.module_idiomhero.crosswords.base;

import android.support.v4.app.Fragment;

/**
 * Base of the module's page fragments: onFragmentVisible runs each time the page comes to the
 * front, and isVisible tells whether it is there now.
 */
public class IdiomheroBaseFragment extends Fragment {

    protected boolean isVisible;

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            isVisible = true;
            onFragmentVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    public void onFragmentVisible() {
    }
}

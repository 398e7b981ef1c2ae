/*
 * Shows only the layout telling the player that today's contest plays are used up; it holds no
 * state and has no listeners.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.base.IdiomheroBaseFragment;

/**
 * Shown when no plays are left today (or the count could not be fetched).
 */
public class CompeteGameFinishFragment extends IdiomheroBaseFragment {

    public static CompeteGameFinishFragment newInstance() {
        return new CompeteGameFinishFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here, because the fragment manager adds it.
        return inflater.inflate(R.layout.fragment_compete_game_finish, container, false);
    }
}

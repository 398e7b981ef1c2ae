/*
 * Shows how many contest plays are left today and passes start-button taps to the listener.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.base.IdiomheroBaseFragment;
import com.daltedex.module_idiomhero.crosswords.listener.ICompeteStartListener;

/**
 * The contest's prepare page: today's plays left and the start button.
 */
public class CompetePrepareFragment extends IdiomheroBaseFragment implements View.OnClickListener {

    /**
     * Read only in onCreateView, so changing it later does not update the text.
     */
    private int mGameCount;
    private ICompeteStartListener mStartListener;

    /**
     * Like the contest dialogs, the count and listener live only in fields.
     */
    public static CompetePrepareFragment newInstance(int gameCount, ICompeteStartListener listener) {
        CompetePrepareFragment fragment = new CompetePrepareFragment();
        fragment.mGameCount = gameCount;
        fragment.mStartListener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compete_prepare, container, false);
        TextView leftCount = view.findViewById(R.id.tv_left_game_count);
        // Example: a count of 3 gives "今天还剩3次挑战机会"; %d prints a negative count as it is.
        leftCount.setText(String.format("今天还剩%d次挑战机会", mGameCount));
        view.findViewById(R.id.btn_start).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (mStartListener != null) {
            // Called on every tap; the button is never disabled here.
            mStartListener.onGameStart();
        }
    }
}

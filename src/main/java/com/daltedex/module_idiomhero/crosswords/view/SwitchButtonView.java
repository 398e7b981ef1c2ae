/*
 * Builds a horizontal row of equal-width text tabs in code, one per label, and keeps at most one
 * of them selected and coloured. Each tab carries its index as a tag, and onClick reads that tag
 * back. A tap selects the tab and then tells the listener. setDefaultTab selects silently.
 */
package com.daltedex.module_idiomhero.crosswords.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;

/** Three tabs in a row (hero, background, level page); one is selected at a time. */
public class SwitchButtonView extends LinearLayout implements View.OnClickListener {
    private static final String[] TABS = {"人物", "背景", "答题页"};
    /**
     * Holds one view per label in the same order, so a single index addresses both arrays.
     */
    private final TextView[] mTabs = new TextView[TABS.length];
    private OnSelectedListener mListener;

    public interface OnSelectedListener {
        void onSelected(int index);
    }

    public SwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < TABS.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(TABS[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            // onClick reads this index back by casting the tag to Integer.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 splits the row equally among the three tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mTabs[i] = tab;
        }
        // The first tab starts selected, and the listener cannot be set yet, so nobody is
        // notified.
        select(0);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    /** Selects a tab without telling the listener. */
    public void setDefaultTab(int index) {
        // An index outside 0..2 matches no tab, so every tab ends up unselected without any
        // exception.
        select(index);
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        // A second tap on the selected tab does nothing, so the listener fires only on a real
        // change.
        if (mTabs[index].isSelected()) {
            return;
        }
        select(index);
        if (mListener != null) {
            mListener.onSelected(index);
        }
    }

    private void select(int index) {
        for (int i = 0; i < mTabs.length; i++) {
            boolean selected = i == index;
            mTabs[i].setSelected(selected);
            mTabs[i].setBackgroundColor(getResources().getColor(selected ? R.color.views_tab_selected : R.color.views_tab_normal));
            mTabs[i].setTextColor(getResources().getColor(selected ? R.color.views_text_light : R.color.views_text_dark));
        }
    }
}

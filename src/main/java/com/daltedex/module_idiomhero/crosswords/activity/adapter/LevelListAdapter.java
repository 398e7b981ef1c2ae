/*
 * Lists levels as plain text rows, one more than the finished count, each marked passed or not yet
 * passed.
 */
package com.daltedex.module_idiomhero.crosswords.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;

/**
 * Rows of levels 1 .. finished + 1: the finished ones marked passed, the last one open.
 */
public class LevelListAdapter extends BaseAdapter {

    private final Context mContext;
    private final int mFinishedLevel;

    public LevelListAdapter(Context context, int finishedLevel) {
        mContext = context;
        mFinishedLevel = finishedLevel;
    }

    @Override
    public int getCount() {
        // With 3 finished there are 4 rows, the fourth not yet passed.
        return mFinishedLevel + 1;
    }

    @Override
    public Object getItem(int position) {
        // Items and ids are the 1-based level number, so position 0 is level 1.
        return position + 1;
    }

    @Override
    public long getItemId(int position) {
        return position + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView; padding, size, color and text are all
        // reset below, so nothing carries over.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // 12 dp in pixels: at density 2.0 the padding is 24 px.
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(18);
        row.setTextColor(mContext.getResources().getColor(R.color.screens_text));
        int level = position + 1;
        // With 3 finished, level 3 reads "第3关  已通关" and level 4 reads "第4关  未通关".
        row.setText(String.format("第%d关  %s", level, level <= mFinishedLevel ? "已通关" : "未通关"));
        return row;
    }
}

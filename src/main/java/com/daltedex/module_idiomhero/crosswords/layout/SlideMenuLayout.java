package com.daltedex.module_idiomhero.crosswords.layout;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daltedex.module_idiomhero.R;

/**
 * A dimmed layer over the activity's content holding a menu at the bottom. Tapping the dimmed
 * part closes it.
 */
public class SlideMenuLayout extends FrameLayout {
    private View mMenuView;

    public static SlideMenuLayout create(Activity activity) {
        return new SlideMenuLayout(activity);
    }

    public SlideMenuLayout(Context context) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.views_mask));
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    public void setMenuView(Activity activity, View menuView) {
        if (mMenuView != null) {
            removeView(mMenuView);
        }
        mMenuView = menuView;
        // Keeps taps on the menu from reaching the dimmed layer.
        menuView.setClickable(true);
        addView(menuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (getParent() == null && activity != null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Shows the menu sliding up from the bottom edge. */
    public void showMenuBottom() {
        show();
        if (mMenuView != null) {
            mMenuView.setTranslationY(getResources().getDisplayMetrics().heightPixels);
            mMenuView.animate().translationY(0).setDuration(250).start();
        }
    }

    public void show() {
        bringToFront();
        setVisibility(VISIBLE);
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }
}

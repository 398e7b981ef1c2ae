package com.daltedex.module_idiomhero.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

public class AnimationUtil {

    /**
     * A breathing pulse, 1.0 to 1.1 around the centre and back, repeated until cancelled.
     */
    public static ScaleAnimation initScaleAnim() {
        ScaleAnimation anim = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(600);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        return anim;
    }

    /**
     * Rocks the icon from side to side a few times, when its activity is still alive.
     */
    public static void excShakeLotteryIcon(View view, Activity activity) {
        if (view == null || !ContextUtil.activityIsAlive(activity)) {
            return;
        }
        ObjectAnimator shake = ObjectAnimator.ofFloat(view, "rotation", 0f, -15f, 15f, -10f, 10f, -5f, 5f, 0f);
        shake.setDuration(800);
        shake.setRepeatCount(2);
        shake.start();
    }

    /**
     * Walks the row of pets from the right edge of the screen until the last one has left on the
     * left, then starts again; each pet is a third of the screen wide.
     */
    public static void startPetsTranslate(View container, int petCount, int screenWidth) {
        if (container == null || petCount <= 0) {
            return;
        }
        float rowWidth = petCount * (screenWidth / 3f);
        ObjectAnimator walk = ObjectAnimator.ofFloat(container, "translationX", screenWidth, -rowWidth);
        walk.setDuration(6000L * petCount);
        walk.setInterpolator(new LinearInterpolator());
        walk.setRepeatCount(ValueAnimator.INFINITE);
        walk.start();
    }

    /**
     * Moves the view to the given position over 600 ms.
     */
    public static void startTranslate(View view, float x, float y) {
        if (view == null) {
            return;
        }
        view.animate().x(x).y(y).setDuration(600).start();
    }
}

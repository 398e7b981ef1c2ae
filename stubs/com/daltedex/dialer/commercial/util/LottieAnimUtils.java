// Stand-in for the maker's commercial library: plays a Lottie animation kept as data.json plus images/ in an assets folder.
package com.daltedex.dialer.commercial.util;

import com.airbnb.lottie.LottieAnimationView;

public class LottieAnimUtils {

    public static void startLottieAnim(LottieAnimationView view, String assetFolder, boolean loop) {
        view.setImageAssetsFolder(assetFolder + "/images");
        view.setAnimation(assetFolder + "/data.json");
        view.loop(loop);
        view.playAnimation();
    }
}

// Stand-in for ByteDance's ad SDK: a feed ad that brings its own view.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTFeedAd {
    View getAdView();
}

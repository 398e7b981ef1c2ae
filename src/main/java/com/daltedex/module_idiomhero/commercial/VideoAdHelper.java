package com.daltedex.module_idiomhero.commercial;

import android.content.Context;
import android.view.View;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.thread.UiThreadExecutor;
import com.daltedex.module_idiomhero.commercial.listener.IVideoRewardCallback;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;

import java.util.List;

/**
 * A video ad of one ad unit over the ad stand-in: the video ends at once, with onVideoClosed on
 * the main thread. With ads off there is no video and onVideoFailed comes
 * instead.
 */
abstract class VideoAdHelper {
    private final int mTu;
    private IVideoRewardCallback mCallback;

    VideoAdHelper(Context context, int tu) {
        mTu = tu;
    }

    public void setCallback(IVideoRewardCallback callback) {
        mCallback = callback;
    }

    void play(final View owner, final List list) {
        UiThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (mCallback == null) {
                    return;
                }
                if (!IdiomHeroEntry.shouldShowAd()) {
                    TLog.i("VideoAdHelper", "ads off, no video for tu=%d", mTu);
                    mCallback.onVideoFailed(owner, list);
                    return;
                }
                TLog.i("VideoAdHelper", "video played for tu=%d", mTu);
                mCallback.onVideoClosed(owner, list);
            }
        });
    }

    public void onDestroy() {
        mCallback = null;
    }
}

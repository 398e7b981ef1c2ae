/*
 * Callbacks for a rewarded video's playback failure, full playback and closing, each receiving the
 * owning View and an untyped List.
 */
package com.daltedex.module_idiomhero.commercial.listener;

import android.view.View;

import java.util.List;

public interface IVideoRewardCallback {

    /**
     * 视频播放异常
     */
    void onVideoFailed(View owner, List retList);

    /**
     * 视频完整播放
     */
    void onVideoFull(View owner, List list);

    /**
     * 视频关闭
     */
    void onVideoClosed(View owner, List retList);
}

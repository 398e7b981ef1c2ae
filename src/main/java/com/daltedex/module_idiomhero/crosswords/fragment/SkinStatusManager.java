package com.daltedex.module_idiomhero.crosswords.fragment;

import com.daltedex.dialer.base.pref.PrefUtil;

/**
 * Skin state per type (0 hero, 1 home background, 2 answer page), kept in prefs: 0 locked until
 * a video is watched, 1 the new skin in use, 2 unlocked but the default in use.
 */
public class SkinStatusManager {

    private static final int TYPE_COUNT = 3;
    private static final String KEY_SKIN_STATUS = "key_skin_status_";
    private static final SkinStatusManager sInstance = new SkinStatusManager();

    public static SkinStatusManager getInstance() {
        return sInstance;
    }

    public int getStatus(int type) {
        return PrefUtil.getKeyInt(KEY_SKIN_STATUS + type, 0);
    }

    public void setStatus(int type, int status) {
        PrefUtil.setKey(KEY_SKIN_STATUS + type, status);
    }

    /** True once no skin type is locked any more. */
    public boolean getAllUnlocked() {
        for (int type = 0; type < TYPE_COUNT; type++) {
            if (getStatus(type) == 0) {
                return false;
            }
        }
        return true;
    }
}

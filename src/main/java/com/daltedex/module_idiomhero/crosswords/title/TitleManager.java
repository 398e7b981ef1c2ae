package com.daltedex.module_idiomhero.crosswords.title;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.common.IdiomConstants;

import java.io.File;

/**
 * The hero's 江湖 titles. Title i is earned by finishing TITLE_LEVELS[i] levels and becomes the
 * current title once the player takes it (upgrade). Before the first upgrade there is no title.
 */
public class TitleManager {

    public static final String[] TITLES = {"初出茅庐", "小有名气", "江湖新秀", "崭露头角", "一方豪杰",
            "名震江湖", "武林高手", "一代宗师", "武林盟主"};
    public static final int[] TITLE_LEVELS = {3, 10, 20, 35, 55, 80, 110, 150, 200};

    private static final String KEY_TITLE_INDEX = "KEY_TITLE_INDEX";
    private static final TitleManager sInstance = new TitleManager();

    public static TitleManager getInstance() {
        return sInstance;
    }

    /** The index of the current title, -1 before the first one. */
    public int getCurrentIndex() {
        return PrefUtil.getKeyInt(KEY_TITLE_INDEX, -1);
    }

    /** The current title, "" before the first one. */
    public String getCurrentTitle() {
        int index = getCurrentIndex();
        return index >= 0 && index < TITLES.length ? TITLES[index] : "";
    }

    /** Whether finishedLevel has earned a title above the current one. */
    public boolean canUpgrade(int finishedLevel) {
        int next = getCurrentIndex() + 1;
        return next < TITLE_LEVELS.length && finishedLevel >= TITLE_LEVELS[next];
    }

    /** Levels still to finish for the next title; 0 when it is already earned or none is left. */
    public int getToNextCount(int finishedLevel) {
        int next = getCurrentIndex() + 1;
        if (next >= TITLE_LEVELS.length) {
            return 0;
        }
        return Math.max(0, TITLE_LEVELS[next] - finishedLevel);
    }

    /** Takes the highest title that finishedLevel has earned; never goes down. */
    public void upgrade(int finishedLevel) {
        int index = getCurrentIndex();
        for (int i = index + 1; i < TITLE_LEVELS.length; i++) {
            if (finishedLevel >= TITLE_LEVELS[i]) {
                index = i;
            }
        }
        if (index != getCurrentIndex()) {
            PrefUtil.setKey(KEY_TITLE_INDEX, index);
        }
    }

    /**
     * The downloaded hero animation for the current title, the directory
     * EXTERNAL_FILES_DIR/hero/herolevelN holding data.json (N = title index + 1); "" when there is
     * no title yet or it was not downloaded, and the bundled herolevel1 is shown instead.
     */
    public String getHeroImagePath() {
        int index = getCurrentIndex();
        if (index < 0) {
            return "";
        }
        File dir = new File(IdiomConstants.EXTERNAL_FILES_DIR, "hero/herolevel" + (index + 1));
        return new File(dir, "data.json").isFile() ? dir.getAbsolutePath() : "";
    }
}

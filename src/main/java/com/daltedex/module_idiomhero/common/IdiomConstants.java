/*
 * Holds module-wide constants: a server host, policy links read from string resources, timer and
 * ticket defaults, preference-style keys, asset paths for pet and hero animations, a shared map
 * and an external files directory. Several fields are read from BaseUtil.getAppContext() when the
 * class first loads, so the class should not be touched before that context exists.
 */
package com.daltedex.module_idiomhero.common;

import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.module_idiomhero.R;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IdiomConstants {

    public static final String SERVER_HOST = "http://api.example/"; // 服务器

    /**
     * getString is called on the app context during static initialization, so a null context here
     * makes loading this class fail with an exception.
     */
    public static final String PRIVACY_URL = BaseUtil.getAppContext().getString(R.string.separate_privacy_new_link);
    public static final String USER_POLICY_URL = BaseUtil.getAppContext().getString(R.string.separate_policy_new_link);

    /**
     * Evaluates to 300 (5 * 60).
     */
    public static final int DEFAULT_TICKET_COUNTTIME_MIN = 5 * 60;
    public static final int DEFAULT_EXTRA_TICKET_NUMBER = 4;

    public static final String CHECKIN_INFO = "checkin_info";

    public static final String KEY_FIRST_DONE = "KEY_FIRST_DONE";
    public static final String KEY_SHOW_LOTTERY_ACCESS = "KEY_SHOW_LOTTERY_ACCESS";
    public static final String KEY_FINISHED_LEVEL = "KEY_FINISHED_LEVEL";

    public static final String KEY_FIRST_OPEN = "KEY_FIRST_OPEN";
    public static final String KEY_FIRST_UPGRADE = "KEY_FIRST_UPGRADE";
    // 第一次摇一摇
    public static final String KEY_FIRST_SHAKE = "KEY_FIRST_SHAKE";
    public static final String KEY_FIRST_SHOW_TITLE = "KEY_FIRST_SHOW_TITLE";
    public static final String KEY_FIRST_UNLOCK = "KEY_FIRST_UNLOCK";

    public static final String KEY_SHOW_GUIDE_MSG = "KEY_SHOW_GUIDE_MSG";

    // 是否播放背景音乐
    public static final String PLAY_BGM = "PLAY_BGM";
    // 是否播放短音效
    public static final String PLAY_SHORT = "PLAY_SHORT";

    /**
     * Relative asset paths; the pet set and the hero set below use the same three file names under
     * their own directory: an archive, a version file and a data file.
     */
    public static final String PET_LOTTIE_PATH = "pet/lottie.zip";
    public static final String PET_LOTTIE_VERSION_PATH = "pet/lottie_version.json";
    public static final String PET_LOTTIE_JSON_DATA = "pet/lottie_json_data.json";

    public static final String HERO_LOTTIE_PATH = "hero/lottie.zip";
    public static final String HERO_LOTTIE_VERSION_PATH = "hero/lottie_version.json";
    public static final String HERO_LOTTIE_JSON_DATA = "hero/lottie_json_data.json";

    /**
     * 皮肤
     */
    public static final String KEY_SHOULD_SHOW_UNLOCK_SKIN = "KEY_SHOULD_SHOW_UNLOCK_SKIN";
    /**
     * Unlike most keys here, this value is lower case; string keys match only the exact text, so
     * the value must not be changed to match the constant's name.
     */
    public static final String KEY_SKIN_UNLOCK = "key_skin_unlock";
    public static final String SHOW_CHANGE_SKIN_TAG = "SHOW_CHANGE_SKIN_TAG";

    /**
     * 猜一猜
     */
    // 是否在猜一猜的主页面显示了第一次点进去的小黄点
    public static final String SHOW_GUESS_DOT = "SHOW_GUESS_DOT";
    public static final String GUESS_TODAY_DATE = "GUESS_TODAY_DATE";
    public static final String GUESS_IDIOM_CHANCE = "GUESS_IDIOM_CHANCE";

    /**
     * Shared mutable map; ConcurrentHashMap allows concurrent reads and writes but throws
     * NullPointerException on a null key or value.
     */
    public static final Map<String, Object> mInfoFlowAdMap = new ConcurrentHashMap<>();

    /**
     * 外部存储目录，取不到时使用默认路径
     */
    public static String EXTERNAL_FILES_DIR = BaseUtil.getAppContext() != null && BaseUtil.getAppContext().getExternalFilesDir(null) != null
            ? BaseUtil.getAppContext().getExternalFilesDir(null).getAbsolutePath() :
            "/storage/emulated/0/Android/data/com.game.matrix_idiomsword/files";
}

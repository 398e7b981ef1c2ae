/*
 * Builds and shows the title dialog. It has one line per entry of TitleManager.TITLES with the
 * levels that title needs, an arrow on the current index, and a closing line worked out from the
 * finished-level count kept in preferences.
 */
package com.daltedex.module_idiomhero.crosswords;

import android.app.Activity;
import android.app.AlertDialog;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.utils.ContextUtil;

public class DialogManager {

    /**
     * The 江湖头衔 dialog: every title with the levels it needs, the current one marked, and how
     * many levels remain to the next.
     */
    public static void showJiangHuTouXianDialog(Activity activity) {
        // A dead activity cannot host a dialog, so nothing is shown.
        if (!ContextUtil.activityIsAlive(activity)) {
            return;
        }
        TitleManager titleManager = TitleManager.getInstance();
        int current = titleManager.getCurrentIndex();
        int finished = PrefUtil.getKeyInt("KEY_FINISHED_LEVEL", 0);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < TitleManager.TITLES.length; i++) {
            text.append(i == current ? "▶ " : "    ")
                    .append(TitleManager.TITLES[i])
                    .append("  (通关").append(TitleManager.TITLE_LEVELS[i]).append("关)\n");
        }
        // An available upgrade takes priority over the remaining-count line. When neither applies,
        // for example a remaining count of zero without an upgrade, no closing line is added.
        if (titleManager.canUpgrade(finished)) {
            text.append("\n可以晋升新头衔了！");
        } else if (titleManager.getToNextCount(finished) > 0) {
            text.append("\n再过").append(titleManager.getToNextCount(finished)).append("关可晋升");
        }
        new AlertDialog.Builder(activity)
                .setTitle("江湖头衔")
                .setMessage(text.toString())
                .setPositiveButton("知道了", null)
                .show();
    }
}

/*
 * Robolectric tests for the lottery page. Each test starts the game server and empties the
 * level_star table, then opens LotteryActivity with open() and checks what the page shows or does
 * after clicks. Prefs and star rows written before open() decide which task rows can be claimed,
 * which are already claimed and which still show progress. ask() reads server state over plain
 * HTTP GETs, and LotteryDrawTest reuses it along with open(), text() and shown().
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.db.AppDatabase;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryGuizeDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryWarningDialog;
import com.daltedex.module_idiomhero.utils.IntentUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import idiomhero.TestSupport;

/** The lottery page, its tasks, and the exchange and rules dialogs. */
@RunWith(RobolectricTestRunner.class)
public class LotteryActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // The table is emptied on every run, so a star row inserted by one test cannot raise the
        // star totals another test sees.
        AppDatabase.getInstance().getWritableDatabase().delete("level_star", null, null);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /**
     * setup() drives create, start and resume, so the page's views exist and can be found once
     * this returns.
     */
    static LotteryActivity open() {
        return Robolectric.buildActivity(LotteryActivity.class).setup().get();
    }

    /**
     * The view under id must be a TextView, or the cast throws ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A number from the server stand-in's answer to path (setup, and checks of its state). */
    static double ask(String path, String key) throws Exception {
        // path is appended as is, so the base URL in the idiomhero.server property must already
        // end with a separator.
        try (Scanner s = new Scanner(new URL(System.getProperty("idiomhero.server") + path).openStream(), "UTF-8")) {
            // The \A delimiter makes next() return the whole body. The pattern takes the first
            // key":number pair, so for a body {"prize_count":2.5} with key prize_count it yields
            // 2.5. A negative number or a quoted value does not match.
            Matcher m = Pattern.compile(key + "\":([0-9.]+)").matcher(s.useDelimiter("\\A").next());
            // A missing key gives -1 rather than an exception, so a caller comparing counts fails
            // its assertion instead of erroring.
            return m.find() ? Double.parseDouble(m.group(1)) : -1;
        }
    }

    static String shown(double count) {
        // The count is cast to float and given one decimal, so 10 becomes 当前已有10.0/10个碎片 and 0.5
        // becomes 当前已有0.5/10个碎片.
        return "当前已有" + new DecimalFormat("0.0").format((float) count) + "/10个碎片";
    }

    @Test
    public void pageShowsServerStateAndTaskRows() throws Exception {
        double count = 0;
        // The loop keeps drawing while fewer than ten draws have run or the last returned
        // prize_count is below 10. It therefore makes at least ten draws and ends only once the
        // server reports 10 or more.
        for (int i = 0; i < 10 || count < 10; i++) {
            count = ask("lottery/draw?type=1", "prize_count");
        }
        // Twelve finished levels and a single star row of 40 stars give the row texts asserted
        // below, such as 12/29 for a level row and 40/45 for a star row.
        PrefUtil.setKey("KEY_FINISHED_LEVEL", 12);
        // The cj_star30 flag is what makes btn_paint2 read 已领取 and become disabled further down.
        PrefUtil.setKey("cj_star30", true);
        AppDatabase.getInstance().getWritableDatabase().execSQL(
                "INSERT INTO level_star (level_index, star_count) VALUES (?, ?)", new Object[]{1, 40});
        LotteryActivity a = open();
        String expected = shown(count);
        // Both the fragment count and the star total are awaited before any assertion, because the
        // page fills them in after it opens.
        TestSupport.await(() -> text(a, R.id.cj_suipian).equals(expected)
                && text(a, R.id.btn_paint7_exchange).equals("40/45"));

        assertTrue(a.findViewById(R.id.btnexchange).isEnabled());
        assertFalse(a.findViewById(R.id.btn_watchvideo_exchange).isEnabled());
        assertTrue(text(a, R.id.hd_renwu_watchvideo_subtitle).startsWith("(今日机会已用完)"));
        // Twelve finished levels already reach the first row's goal, so it offers 领取. Rows whose
        // goal is still ahead show current/goal, for example 40 of 45 stars.
        assertEquals(Arrays.asList("领取", "12/29", "12/39", "已领取", "40/45", "40/99"), Arrays.asList(
                text(a, R.id.btn_paint1_exchange), text(a, R.id.btn_paint4_exchange), text(a, R.id.btn_paint10_exchange),
                text(a, R.id.btn_paint2_exchange), text(a, R.id.btn_paint7_exchange), text(a, R.id.btn_8_exchange)));
        assertFalse(a.findViewById(R.id.btn_paint2_exchange).isEnabled());
        assertEquals("抽奖\n剩余1次", text(a, R.id.panel_action));
    }

    @Test
    public void leavingThePageStopsItsIconAdTimer() throws Exception {
        // Threads that exist before the page is built are recorded, so only Timer threads started
        // during the page's life are checked.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        Robolectric.buildActivity(LotteryActivity.class).setup().pause().stop().destroy();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Timer-")) {
                // Each new Timer thread gets up to two seconds to end; one still alive fails the
                // test with its name as the message.
                t.join(2000);
                assertFalse(t.getName(), t.isAlive());
            }
        }
    }

    @Test
    public void checkInGivesOneChanceADay() {
        LotteryActivity a = open();
        View checkIn = a.findViewById(R.id.btn_checkin_exchange);
        // The first click checks in, disables the button and raises the panel count to 2. The
        // second click only shows the already-checked-in toast.
        checkIn.performClick();
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已领取", text(a, R.id.btn_checkin_exchange));
        assertFalse(checkIn.isEnabled());
        assertEquals("抽奖\n剩余2次", text(a, R.id.panel_action));
        checkIn.performClick();
        assertEquals("今日已签到~", ShadowToast.getTextOfLatestToast());

        // A second page instance reads the same stored state, so the check-in stays disabled and
        // the count stays at 2.
        LotteryActivity again = open();
        assertFalse(again.findViewById(R.id.btn_checkin_exchange).isEnabled());
        assertEquals("抽奖\n剩余2次", text(again, R.id.panel_action));
    }

    @Test
    public void taskRowClaimsOnceOrOpensLevelList() {
        PrefUtil.setKey("KEY_FINISHED_LEVEL", 5);
        LotteryActivity a = open();
        View level5 = a.findViewById(R.id.btn_paint1_exchange);
        // The row is clicked twice, yet the panel count ends at 2, which shows the reward is
        // granted only once.
        level5.performClick();
        level5.performClick();
        assertEquals("已领取", text(a, R.id.btn_paint1_exchange));
        assertFalse(level5.isEnabled());
        assertEquals("抽奖\n剩余2次", text(a, R.id.panel_action));

        // btn_paint2 is not claimed in this test, so clicking it opens LevelListActivity with
        // target 30 instead of claiming.
        a.findViewById(R.id.btn_paint2_exchange).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LevelListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(30, next.getIntExtra(IntentUtils.EXTRA_TARGET, 0));
    }

    @Test
    public void exchangeFormAndRules() {
        LotteryActivity a = open();
        a.findViewById(R.id.lottery_guize).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LotteryGuizeDialog);

        a.findViewById(R.id.btn_9_exchange).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof LotteryWarningDialog);
        // Committing with both fields empty only shows the fill-in toast, and the dialog stays
        // open.
        d.findViewById(R.id.btn_commit).performClick();
        assertEquals("请填写姓名和手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) d.findViewById(R.id.et_name)).setText("张三");
        ((EditText) d.findViewById(R.id.et_phone)).setText("13800000000");
        // A filled commit hides the form and shows the delivery message; the next commit then
        // dismisses the dialog.
        d.findViewById(R.id.btn_commit).performClick();
        assertEquals(View.GONE, d.findViewById(R.id.exchange_form).getVisibility());
        assertEquals("提交兑换信息后，奖品将在7个工作日内发放", ((TextView) d.findViewById(R.id.tv_message)).getText().toString());
        d.findViewById(R.id.btn_commit).performClick();
        assertFalse(d.isShowing());
    }
}

/*
 * Robolectric tests for the lottery draw. The panel action opens a choice dialog, the chosen draw
 * goes to the server, the panel spins and stops on a cell, and a result dialog names the prize.
 * setUp swaps the server's Random through reflection so each nextInt returns a running counter
 * modulo its bound. That makes the prize sequence fixed, which lets the tests assert the exact
 * cells. Prefs such as have_exchange_count set the chances before the page opens, and the page and
 * server helpers come from LotteryActivityTest.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import static com.daltedex.module_idiomhero.crosswords.activity.LotteryActivityTest.ask;
import static com.daltedex.module_idiomhero.crosswords.activity.LotteryActivityTest.open;
import static com.daltedex.module_idiomhero.crosswords.activity.LotteryActivityTest.shown;
import static com.daltedex.module_idiomhero.crosswords.activity.LotteryActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.utils.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import idiomhero.TestSupport;
import idiomhero.server.GameServer;

/** The draw, the panel, the prize dialogs, and what happens without chances. */
@RunWith(RobolectricTestRunner.class)
public class LotteryDrawTest {
    /**
     * These are the panel cells in id order; draw() scans them for the one that is selected when
     * the spin ends.
     */
    private static final int[] CELLS = {R.id.panel_cell_0, R.id.panel_cell_1, R.id.panel_cell_2, R.id.panel_cell_3,
            R.id.panel_cell_4, R.id.panel_cell_5, R.id.panel_cell_6, R.id.panel_cell_7};

    @Before
    public void setUp() throws Exception {
        GameServer server = TestSupport.startServer();
        // The server's draws take its prize codes in turn.
        Field random = GameServer.class.getDeclaredField("mRandom");
        random.setAccessible(true);
        // The field is replaced while holding the server's monitor, so any code that synchronizes
        // on the server sees the new Random.
        synchronized (server) {
            random.set(server, new Random() {
                int n;
                @Override public int nextInt(int bound) {
                    // n counts every call across all bounds. With a bound of 8, the calls return
                    // 0, 1, … 7 and then 0 again; a call with another bound still takes the next
                    // n.
                    return n++ % bound;
                }
            });
        }
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** Opens the page after one server draw (1 fragment), once the page shows it. */
    private static LotteryActivity openLoaded() throws Exception {
        // One server draw is made before the page opens, so the page has a known fragment count to
        // wait for, formatted the way it displays it.
        String loaded = shown(ask("lottery/draw?type=1", "prize_count"));
        LotteryActivity a = open();
        TestSupport.await(() -> text(a, R.id.cj_suipian).equals(loaded));
        return a;
    }

    /** Draws through the dialog's choice; the text of the cell the panel rests on. */
    private static String draw(LotteryActivity a, int choice) throws Exception {
        View action = a.findViewById(R.id.panel_action);
        // The click opens the choice dialog, and choosing a button there starts the draw.
        action.performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // The action turns disabled while the panel spins. Twenty seconds of main-looper time let
        // the spin and its delayed steps finish, after which the action must be enabled again.
        TestSupport.await(() -> !action.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(action.isEnabled());
        for (int id : CELLS) {
            if (a.findViewById(id).isSelected()) {
                return text(a, id);
            }
        }
        // If no cell is selected this returns null, and the caller's startsWith then throws.
        return null;
    }

    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void normalDrawsStopOnServerPrizes() throws Exception {
        // Eight chances give one per draw below, and the last assertion expects all of them spent.
        PrefUtil.setKey("have_exchange_count", 8);
        LotteryActivity a = openLoaded();
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            String cell = draw(a, R.id.btn_lottery_normal);
            String msg = message();
            cells.add(cell);
            // The message must match the cell the panel stopped on. substring(3) drops the
            // three-character prefix, so 碎片×0.5 expects 抽到0.5个华为 and 体力+2 expects 抽到2个体力. Any
            // other cell expects the no-prize message.
            assertTrue(cell + " " + msg, cell.startsWith("碎片×") ? msg.contains("抽到" + cell.substring(3) + "个华为")
                    : cell.startsWith("体力+") ? msg.contains("抽到" + cell.substring(3) + "个体力")
                    : msg.startsWith("没有抽到奖品"));
        }
        assertEquals(Arrays.asList("碎片×1", "碎片×2", "碎片×0.5", "碎片×0.2", "碎片×0.1", "体力+1", "体力+2", "谢谢参与"), cells);
        // The page's fragment line must equal the server's own prize total after the eight draws.
        assertEquals(shown(ask("lottery/prize", "prize_count")), text(a, R.id.cj_suipian));
        // The two HP prizes, 1 and 2, raise the server's HP by 3 above its default.
        TestSupport.await(() -> ask("hp/query", "cur_hp") == GameServer.DEFAULT_HP + 3);
        // With no chances left, the action offers a video instead of a draw.
        assertEquals("看视频\n抽一次", text(a, R.id.panel_action));
        assertEquals(0, PrefUtil.getKeyInt("have_exchange_count", -1));
    }

    @Test
    public void vipDrawPlaysVideoThenDrawsVip() throws Exception {
        // No chances are set here, yet the vip choice still draws once: it lands on 碎片×1, the
        // server total becomes exactly 1 and the count ends at 0.
        assertEquals("碎片×1", draw(open(), R.id.btn_lottery_vip));
        assertEquals(1.0, ask("lottery/prize", "prize_count"), 0);
        assertEquals(0, PrefUtil.getKeyInt("have_exchange_count", -1));
    }

    @Test
    public void noChanceOffersVideoUntilDailyCap() throws Exception {
        PrefUtil.setKey("have_exchange_count", 0);
        LotteryActivity a = open();
        assertEquals("看视频\n抽一次", text(a, R.id.panel_action));
        // Watching the video grants one chance and raises today's watch counter, whose key starts
        // with the date from DateUtil.today().
        a.findViewById(R.id.panel_action).performClick();
        TestSupport.await(() -> "收获1次抽手机机会".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, PrefUtil.getKeyInt("have_exchange_count", 0));
        assertEquals(1, PrefUtil.getKeyInt(DateUtil.today() + "cj_watchvideo_count", 0));
        // Exactly one toast appears, so the reward is not announced twice.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("抽奖\n剩余1次", text(a, R.id.panel_action));

        PrefUtil.setKey("have_exchange_count", 0);
        // With today's counter at the cap, the watch task shows 已领取, and the action shows the
        // zero-chances message instead of a video.
        PrefUtil.setKey(DateUtil.today() + "cj_watchvideo_count", LotteryActivity.WATCH_VIDEO_COUNT);
        LotteryActivity capped = open();
        assertEquals("已领取", text(capped, R.id.btn_watchvideo_exchange));
        capped.findViewById(R.id.panel_action).performClick();
        assertEquals("剩余0次抽奖机会", message());
    }

    @Test
    public void serverDownDrawCostsNothing() throws Exception {
        LotteryActivity a = openLoaded();
        // The server stops only after the page has loaded, so only the draw request fails. The
        // chance is then not spent and the panel still reads 剩余1次.
        TestSupport.stopServer();
        a.findViewById(R.id.panel_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_lottery_normal).performClick();
        TestSupport.await(() -> ShadowToast.showedToast("网络异常，请稍候重试~"));
        assertEquals("抽奖\n剩余1次", text(a, R.id.panel_action));
        assertEquals(1, PrefUtil.getKeyInt("have_exchange_count", 1));
    }
}

/*
 * Robolectric tests for the home screen's level, title and HP, the Go button that spends HP and
 * starts PlayActivity, and AddHpDialog. When a cookie pref is stored, HP comes from the game
 * server; openHome first drains the server to the wanted HP with POST hp/use, opens home, then
 * waits until the HP text is no longer '-'. Several tests stop and restart the server to cover
 * network failures and the reconnect path, and read dialogs through ShadowDialog.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefEssentialUtil;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.activity.PlayActivity;
import com.daltedex.module_idiomhero.crosswords.dialog.AddHpDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.utils.IntentUtils;
import com.daltedex.smartdialer.v6.TPDStartupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import idiomhero.TestSupport;
import idiomhero.server.GameServer;

/** The home screen's level and HP, the Go button, and the add-HP dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeHpTest {
    private GameServer server;
    private TPDStartupActivity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        // The server is kept for its base URL, which post() needs.
        server = TestSupport.startServer();
        PrefUtil.setKey("KEY_SHOW_LOTTERY_ACCESS", false);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void homeShowsLevelTitleAndLocalFullHpWithoutCookie() throws Exception {
        PrefUtil.setKey("KEY_FINISHED_LEVEL", 12);
        TitleManager.getInstance().upgrade(12);
        // The server is drained to 5, yet with no cookie home shows the full local HP of 10 with
        // 已满.
        openHome(false, 5);
        // Twelve finished levels display as the next one, level 13, and title level 12 reads 小有名气.
        assertEquals("第13关", text(R.id.currentlevel));
        assertEquals("小有名气", text(R.id.leveltitle));
        assertEquals("10", text(R.id.heroticket));
        assertEquals("已满", text(R.id.ticket_time));
    }

    @Test
    public void homeShowsServerHpAndCountdownWithCookie() throws Exception {
        openHome(true, 7);
        assertEquals("7", text(R.id.heroticket));
        // Below full HP the recovery time shows as a two-digit mm:ss countdown.
        TestSupport.await(() -> text(R.id.ticket_time).matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void serverDownAtHomeOpenShowsNetErrorAndReconnectLoadsHp() throws Exception {
        // The cookie is stored directly because openHome is bypassed. The server is down when home
        // opens, and once it restarts, reconnect loads the default 10.
        PrefEssentialUtil.setKey("seattle_tp_cookie", "tp");
        TestSupport.stopServer();
        start();
        Dialog error = awaitDialog(NetErrorDialog.class);
        TestSupport.startServer();
        error.findViewById(R.id.btn_reconnect).performClick();
        TestSupport.await(() -> text(R.id.heroticket).equals("10"));
    }

    @Test
    public void goSpendsOneHpOnServerAndOpensNextLevel() throws Exception {
        PrefUtil.setKey("KEY_FINISHED_LEVEL", 4);
        openHome(true, 10);
        // With four levels finished, Go spends one HP on the server, 10 to 9, and after 1300 ms
        // starts PlayActivity at level 5.
        root.findViewById(R.id.gotoAck).performClick();
        TestSupport.await(() -> text(R.id.heroticket).equals("9"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(5, play.getIntExtra(IntentUtils.EXTRA_LEVEL, -1));
    }

    @Test
    public void goAtZeroHpOpensAddHpDialog() throws Exception {
        openHome(true, 0);
        root.findViewById(R.id.gotoAck).performClick();
        awaitDialog(AddHpDialog.class);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void goRefusedByServerToastsAndStaysHome() throws Exception {
        openHome(true, 10);
        // Ten more uses bring the server to 0 while home still shows 10, so the server refuses Go.
        // The button stays enabled and nothing is launched.
        drain(10);
        root.findViewById(R.id.gotoAck).performClick();
        TestSupport.await(() -> "操作失败，请重试~".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(root.findViewById(R.id.gotoAck).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void goWithServerDownShowsNetErrorAndReconnectSpends() throws Exception {
        openHome(true, 10);
        TestSupport.stopServer();
        // With the server down, Go shows NetErrorDialog and launches nothing. After a restart,
        // reconnect retries the spend and HP reads 9.
        root.findViewById(R.id.gotoAck).performClick();
        Dialog error = awaitDialog(NetErrorDialog.class);
        assertTrue(root.findViewById(R.id.gotoAck).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
        TestSupport.startServer();
        error.findViewById(R.id.btn_reconnect).performClick();
        TestSupport.await(() -> text(R.id.heroticket).equals("9"));
    }

    @Test
    public void addHpDialogShowsCountdownAndVideoAddsHpOnServer() throws Exception {
        openHome(true, 8);
        root.findViewById(R.id.ticket_container).performClick();
        Dialog dialog = awaitDialog(AddHpDialog.class);
        TestSupport.await(() -> "8 / 10".equals(dialogText(dialog, R.id.hp_count)));
        // The countdown text takes the form NN分NN秒后恢复1点体力; get_hp_btn then adds one HP on the
        // server and closes the dialog.
        TestSupport.await(() -> dialogText(dialog, R.id.count_down_text).matches("\\d\\d分\\d\\d秒后恢复1点体力"));
        dialog.findViewById(R.id.get_hp_btn).performClick();
        TestSupport.await(() -> text(R.id.heroticket).equals("9"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closingAddHpDialogStopsItsCountdown() throws Exception {
        openHome(true, 8);
        root.findViewById(R.id.ticket_container).performClick();
        Dialog dialog = awaitDialog(AddHpDialog.class);
        TestSupport.await(() -> dialogText(dialog, R.id.count_down_text).matches("\\d\\d分\\d\\d秒后恢复1点体力"));
        dialog.findViewById(R.id.close_btn).performClick();
        // The text is captured right after closing; if the countdown still ticked, three seconds
        // of looper time would change it.
        String shown = dialogText(dialog, R.id.count_down_text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, dialogText(dialog, R.id.count_down_text));
    }

    @Test
    public void homeViewCreatedAgainKeepsItsIconAdTimer() throws Exception {
        openHome(true, 10);
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.startup_container);
        // Detaching and reattaching rebuilds the fragment's view; commitNow runs each transaction
        // at once, and HP must show again.
        activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        TestSupport.await(() -> text(R.id.heroticket).equals("10"));
    }

    @Test
    public void addHpVideoPastServerCapToastsLimit() throws Exception {
        // The server is raised to MAX_HP, so openHome's drain gets DEFAULT_HP minus MAX_HP, a
        // negative n, and its loop makes no call.
        post("hp/add?count=" + (GameServer.MAX_HP - GameServer.DEFAULT_HP));
        openHome(true, GameServer.MAX_HP);
        root.findViewById(R.id.ticket_container).performClick();
        awaitDialog(AddHpDialog.class).findViewById(R.id.get_hp_btn).performClick();
        TestSupport.await(() -> "体力值已达到上限~".equals(ShadowToast.getTextOfLatestToast()));
        // The video past the cap only toasts the limit and leaves HP shown at MAX_HP.
        assertEquals(String.valueOf(GameServer.MAX_HP), text(R.id.heroticket));
    }

    /** Brings the server to hp (when below the default), stores a cookie if asked, opens home. */
    private void openHome(boolean cookie, int hp) throws Exception {
        if (cookie) {
            PrefEssentialUtil.setKey("seattle_tp_cookie", "tp");
        }
        // For hp at or above the default, n is zero or negative and nothing is drained; hp 7 makes
        // three hp/use calls.
        drain(GameServer.DEFAULT_HP - hp);
        start();
        // '-' is what home shows before HP loads, so waiting for any other text means the HP value
        // has arrived.
        TestSupport.await(() -> !text(R.id.heroticket).equals("-"));
    }

    private void start() {
        activity = Robolectric.buildActivity(TPDStartupActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
    }

    private Dialog awaitDialog(Class<? extends Dialog> type) throws Exception {
        TestSupport.await(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private void drain(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            post("hp/use");
        }
    }

    private void post(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        // Opening the input stream sends the POST. HttpURLConnection throws an IOException on an
        // error status, so a refused call fails the test.
        c.getInputStream().close();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}

/*
 * Drives the contest screen under Robolectric from the prepare page through answers, the timer and
 * its result dialogs, checking toasts, local prefs and the hit points the test game server
 * reports. Each test starts a fresh server and stops it afterwards, so play counts and hit points
 * begin from the server's defaults. Helpers tap views and drain the main looper, advance its clock
 * to move the countdown, and find fragments and dialogs by type. Tests that answer begin with
 * startGame, which opens a game and keeps the controller recreation needs.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.fragment.*;
import com.daltedex.module_idiomhero.crosswords.model.CompeteGameRecordBean;
import com.daltedex.module_idiomhero.crosswords.model.UserHpModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.crosswords.pet.CompeteBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import idiomhero.TestSupport;
import idiomhero.server.GameServer;

/** The wulin contest and its dialogs, against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CompeteActivityTest {
    /**
     * Set by startGame; only the recreation test uses it afterwards.
     */
    private ActivityController<CompeteActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void allRightCollectsHpAndOneChance() throws Exception {
        CompeteActivity a = startGame();
        assertEquals("120秒", timer(a));
        idle(3);
        // The countdown ticks on the main looper, so advancing the clock 3 s moves it from 120 to
        // 117.
        assertEquals("117秒", timer(a));
        for (int i = 0; i < CompeteActivity.TOTAL_COUNT; i++) {
            // Progress reads answered/total before each tap, 0/21 up to 20/21; after the 21st
            // right answer the congratulations dialog is up.
            assertEquals(i + "/21", a.findViewById(R.id.progress_view).getContentDescription());
            answer(a, true);
        }
        click(frag(a, CongratsDialogFragment.class).getDialog().findViewById(R.id.btn_collect));
        TestSupport.await(() -> frag(a, CompetePrepareFragment.class) != null);
        // Collecting gives 2 hit points, and the exchange-count pref reaches 2, one fewer than on
        // the doubled path.
        assertEquals("已领取体力x2，抽奖机会x1", ShadowToast.getTextOfLatestToast());
        assertEquals(2, PrefUtil.getKeyInt("have_exchange_count", 0));
        assertEquals(GameServer.DEFAULT_HP + 2, serverHp());
        assertNull(frag(a, CongratsDialogFragment.class));
        // One of the three daily plays is used up.
        assertTrue(TestSupport.texts(a.findViewById(R.id.container)).contains("今天还剩2次挑战机会"));
    }

    @Test
    public void allRightDoubledByVideo() throws Exception {
        CompeteActivity a = startGame();
        for (int i = 0; i < CompeteActivity.TOTAL_COUNT; i++) {
            answer(a, true);
        }
        click(frag(a, CongratsDialogFragment.class).getDialog().findViewById(R.id.btn_double));
        TestSupport.await(() -> frag(a, CompetePrepareFragment.class) != null);
        // Watching the video doubles both rewards: 4 hit points against 2, and the exchange-count
        // pref ends at 3 instead of 2.
        assertEquals("已领取体力x4，抽奖机会x2", ShadowToast.getTextOfLatestToast());
        assertEquals(3, PrefUtil.getKeyInt("have_exchange_count", 0));
        assertEquals(GameServer.DEFAULT_HP + 4, serverHp());
    }

    @Test
    public void congratsRestoredAfterRecreationStillCollects() throws Exception {
        startGame();
        for (int i = 0; i < CompeteActivity.TOTAL_COUNT; i++) {
            answer(controller.get(), true);
        }
        // Recreates the activity with the dialog up; the restored dialog fragment's button must
        // still reach the server.
        CompeteActivity a = controller.recreate().get();
        // Waits until the recreated activity has reloaded its prepare page before tapping the
        // dialog.
        TestSupport.await(() -> frag(a, CompetePrepareFragment.class) != null);
        click(frag(a, CongratsDialogFragment.class).getDialog().findViewById(R.id.btn_collect));
        TestSupport.await(() -> frag(a, CongratsDialogFragment.class) == null);
        assertEquals("已领取体力x2，抽奖机会x1", ShadowToast.getTextOfLatestToast());
        assertEquals(GameServer.DEFAULT_HP + 2, serverHp());
    }

    @Test
    public void knockedOutContinuesByVideoOrGoesBackToPrepare() throws Exception {
        CompeteActivity a = startGame();
        answer(a, true);
        answer(a, false);
        idle(5);
        // Five seconds pass yet the timer still shows 120, so the countdown is held while the
        // knocked-out dialog is up.
        assertEquals("120秒", timer(a));
        // Restart continues the same game by video rather than starting over.
        click(frag(a, KilledDialogFragment.class).getDialog().findViewById(R.id.btn_restart));
        TestSupport.await(() -> frag(a, KilledDialogFragment.class) == null);
        idle(2);
        assertEquals("118秒", timer(a));
        answer(a, true);
        // Progress carries on: the earlier right answer plus this one make 2.
        assertEquals("2/21", a.findViewById(R.id.progress_view).getContentDescription());
        answer(a, false);
        // Closing instead returns to the prepare page with one play spent.
        click(frag(a, KilledDialogFragment.class).getDialog().findViewById(R.id.view_close));
        assertNull(frag(a, KilledDialogFragment.class));
        assertTrue(TestSupport.texts(frag(a, CompetePrepareFragment.class).getView()).contains("今天还剩2次挑战机会"));
    }

    @Test
    public void timeUpAddsThirtySecondsByVideoOrNextTime() throws Exception {
        CompeteActivity a = startGame();
        idle(120);
        // After 120 simulated seconds the timer reaches zero and the time-up dialog reports no
        // opponents beaten.
        assertEquals("0秒", timer(a));
        TimeupDialogFragment t = frag(a, TimeupDialogFragment.class);
        assertTrue(TestSupport.texts(t.getView()).contains("你击败了0名对手！"));
        assertEquals("今天还剩2次挑战机会", ((TextView) t.getView().findViewById(R.id.tv_left_game_count)).getText().toString());
        click(t.getView().findViewById(R.id.btn_redo));
        TestSupport.await(() -> frag(a, TimeupDialogFragment.class) == null);
        idle(1);
        // Redo grants 30 more seconds: 0 + 30 - 1 second idled leaves 29.
        assertEquals("29秒", timer(a));
        answer(a, true);
        // Runs the added time down to zero again to bring the time-up dialog back.
        idle(29);
        click(frag(a, TimeupDialogFragment.class).getView().findViewById(R.id.btn_next_time));
        assertNull(frag(a, TimeupDialogFragment.class));
        // Next time abandons the round, and the timer is reset to 120.
        assertEquals("120秒", timer(a));
        assertTrue(TestSupport.texts(frag(a, CompetePrepareFragment.class).getView()).contains("今天还剩2次挑战机会"));
    }

    @Test
    public void backAsksBeforeQuittingAGame() throws Exception {
        CompeteActivity a = startGame();
        click(a.findViewById(R.id.btn_back));
        // Continue dismisses the quit prompt and leaves the activity and its countdown running.
        click(frag(a, ConfirmQuitDialogFragment.class).getDialog().findViewById(R.id.btn_continue));
        assertNull(frag(a, ConfirmQuitDialogFragment.class));
        assertFalse(a.isFinishing());
        idle(2);
        assertEquals("118秒", timer(a));
        click(a.findViewById(R.id.btn_back));
        click(frag(a, ConfirmQuitDialogFragment.class).getDialog().findViewById(R.id.btn_quit));
        assertTrue(a.isFinishing());
    }

    @Test
    public void noPlaysLeftShowsFinishPageAndBackLeaves() throws Exception {
        // Uploads three game records before the activity opens, using up the three daily plays.
        for (int i = 0; i < 3; i++) {
            final boolean[] done = {false};
            ApiService.getInstance().uploadCompeteGameRecord(new SimpleCallBack<CompeteGameRecordBean>() {
                @Override public void onSuccess(CompeteGameRecordBean b) { done[0] = true; }
                @Override public void onError(CooHttpException e) { }
            });
            // Each upload is awaited before the next so the server counts all three; onError sets
            // nothing, so a failed upload only shows as this wait not being met.
            TestSupport.await(() -> done[0]);
        }
        CompeteActivity a = Robolectric.buildActivity(CompeteActivity.class).setup().get();
        TestSupport.await(() -> frag(a, CompeteGameFinishFragment.class) != null);
        // With no plays left the timer is hidden and back leaves at once, without the quit prompt.
        assertFalse(a.findViewById(R.id.txt_timer).isShown());
        click(a.findViewById(R.id.btn_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void serverDownShowsFinishPage() throws Exception {
        // With no server reachable the activity's requests fail and the finish page replaces the
        // prepare page.
        TestSupport.stopServer();
        CompeteActivity a = Robolectric.buildActivity(CompeteActivity.class).setup().get();
        TestSupport.await(() -> frag(a, CompeteGameFinishFragment.class) != null);
        assertNull(frag(a, CompetePrepareFragment.class));
    }

    @Test
    public void noNetworkOnStartOrContinueShowsNetErrorDialog() throws Exception {
        CompeteActivity a = Robolectric.buildActivity(CompeteActivity.class).setup().get();
        TestSupport.await(() -> frag(a, CompetePrepareFragment.class) != null);
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the start button shows the net-error dialog instead of the game.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(frag(a, CompetePrepareFragment.class).getView().findViewById(R.id.btn_start));
        // Reconnecting while still offline toasts the connection error and keeps the prepare page.
        click(netError().findViewById(R.id.btn_reconnect));
        assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
        assertNull(frag(a, CompeteGameFragment.class));
        click(frag(a, CompetePrepareFragment.class).getView().findViewById(R.id.btn_start));
        shadowOf(cm).setActiveNetworkInfo(online);
        // Restoring the network before reconnecting lets the same start go on into the game.
        click(netError().findViewById(R.id.btn_reconnect));
        assertNotNull(frag(a, CompeteGameFragment.class));
        answer(a, false);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The same check guards restart in the knocked-out dialog, which stays up behind the
        // net-error dialog.
        click(frag(a, KilledDialogFragment.class).getDialog().findViewById(R.id.btn_restart));
        netError();
        assertNotNull(frag(a, KilledDialogFragment.class));
    }

    /**
     * Opens the contest, waits for the prepare page loaded from the server, expects three plays
     * and the reward dialog, then starts a game.
     */
    private CompeteActivity startGame() throws Exception {
        controller = Robolectric.buildActivity(CompeteActivity.class).setup();
        CompeteActivity a = controller.get();
        TestSupport.await(() -> frag(a, CompetePrepareFragment.class) != null);
        assertTrue(TestSupport.texts(frag(a, CompetePrepareFragment.class).getView()).contains("今天还剩3次挑战机会"));
        assertNotNull(frag(a, RewardDialogFragment.class));
        click(frag(a, CompetePrepareFragment.class).getView().findViewById(R.id.btn_start));
        assertNotNull(frag(a, CompeteGameFragment.class));
        return a;
    }

    private static int serverHp() throws Exception {
        // The array lets the callback hand the result out; onError leaves it null and the wait
        // unmet.
        final UserHpModel[] hp = {null};
        ApiService.getInstance().queryUserHp(new SimpleCallBack<UserHpModel>() {
            @Override public void onSuccess(UserHpModel m) { hp[0] = m; }
            @Override public void onError(CooHttpException e) { }
        });
        TestSupport.await(() -> hp[0] != null);
        return hp[0].cur_hp;
    }

    /** Taps the right or a wrong choice of the question on screen. */
    private static void answer(CompeteActivity a, boolean right) throws Exception {
        CompeteGameFragment g = frag(a, CompeteGameFragment.class);
        // Reads the private question bean by reflection to learn the correct word, so renaming
        // that field breaks this helper.
        Field f = CompeteGameFragment.class.getDeclaredField("mCompeteBean");
        f.setAccessible(true);
        String correct = ((CompeteBean) f.get(g)).getCorrectWord();
        TextView left = g.getView().findViewById(R.id.btn_left_word);
        // Left is tapped when its correctness matches the wish: if left holds the correct word and
        // right is false, true == false fails and the right button is tapped.
        click(left.getText().toString().equals(correct) == right ? left : g.getView().findViewById(R.id.btn_right_word));
    }

    private static Dialog netError() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails the test unless the latest dialog is a showing net-error dialog.
        assertTrue(d instanceof NetErrorDialog && d.isShowing());
        return d;
    }

    private static <T> T frag(CompeteActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only added fragments count; the first match of the type is returned, or null when
            // none is added.
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static String timer(CompeteActivity a) {
        return ((TextView) a.findViewById(R.id.txt_timer)).getText().toString();
    }

    private static void click(android.view.View v) {
        v.performClick();
        // Runs the work the click posted without moving the clock, so the countdown does not
        // advance.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock, firing the countdown ticks due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}

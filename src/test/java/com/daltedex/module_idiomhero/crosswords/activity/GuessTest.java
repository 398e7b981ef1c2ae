/*
 * Checks the home guess entry and the guess result screen under Robolectric against the test game
 * server, which setUp starts and tearDown stops around each test. A round is recognised by the
 * intent started for GuessIdiomActivity and the server date it carries, and chances are seeded
 * through date-keyed prefs. The public static helpers open the home page, pop started intents and
 * cut the network.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.daltedex.android.http.callback.SimpleCallBack;
import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.dialog.GuessChanceDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.module_idiomhero.crosswords.model.UserHpModel;
import com.daltedex.module_idiomhero.crosswords.net.ApiService;
import com.daltedex.module_idiomhero.utils.IntentUtils;
import com.daltedex.smartdialer.v6.TPDStartupActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.LocalDate;

import idiomhero.TestSupport;
import idiomhero.server.GameServer;

/** The home guess entry with chances per server date, and the guess result screen. */
@RunWith(RobolectricTestRunner.class)
public class GuessTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        PrefUtil.setKey("KEY_FINISHED_LEVEL", 6);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    public static TPDStartupActivity openHome() throws Exception {
        TPDStartupActivity home = Robolectric.buildActivity(TPDStartupActivity.class).setup().get();
        // The hero-ticket text being filled shows the home page has loaded its data.
        TestSupport.await(() -> ((TextView) home.findViewById(R.id.heroticket)).getText().length() > 0);
        return home;
    }

    /** Pops started intents until one for cls; null if none. */
    public static Intent started(Activity from, Class<?> cls) {
        Intent i;
        // The empty loop body skips intents for other classes; each call consumes what it pops, so
        // a later call only sees newer starts.
        while ((i = shadowOf(from).getNextStartedActivity()) != null && !i.getComponent().getClassName().equals(cls.getName())) {
        }
        return i;
    }

    /** Today's and tomorrow's, in case the date turns during the test. */
    private static void setChancesToday(int n) {
        PrefUtil.setKey("GUESS_IDIOM_CHANCE" + LocalDate.now(), n);
        PrefUtil.setKey("GUESS_IDIOM_CHANCE" + LocalDate.now().plusDays(1), n);
    }

    /** Takes the network away; gives back what it was. */
    public static NetworkInfo networkOff() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo was = cm.getActiveNetworkInfo();
        // A null active network is what the screens treat as offline, as the net-error checks
        // below show.
        shadowOf(cm).setActiveNetworkInfo(null);
        return was;
    }

    private static void awaitRound(Activity from) throws Exception {
        Intent[] got = new Intent[1];
        // The assignment inside the condition keeps the matching intent once the wait succeeds.
        TestSupport.await(() -> (got[0] = started(from, GuessIdiomActivity.class)) != null);
        String date = got[0].getStringExtra(IntentUtils.EXTRA_SERVER_DATE);
        // Accepts today's or yesterday's local date, so a server date one day behind still passes;
        // the date itself is the failure message.
        assertTrue(date, date.equals(LocalDate.now().toString()) || date.equals(LocalDate.now().minusDays(1).toString()));
    }

    @Test
    public void guessEntryOpensRoundOfServerDate() throws Exception {
        TPDStartupActivity home = openHome();
        home.findViewById(R.id.guess_entry).performClick();
        awaitRound(home);
    }

    @Test
    public void noChanceLeftShowsChanceDialogAndVideoOpensRound() throws Exception {
        setChancesToday(0);
        TPDStartupActivity home = openHome();
        home.findViewById(R.id.guess_entry).performClick();
        // With no chance left, the entry shows the chance dialog instead of starting a round.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof GuessChanceDialog);
        assertNull(started(home, GuessIdiomActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gaining a chance by video starts the round and closes the dialog.
        dialog.findViewById(R.id.gain_chance).performClick();
        awaitRound(home);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dateRequestFailingToastsNetworkError() throws Exception {
        TPDStartupActivity home = openHome();
        // Stopping the server after home has loaded makes only the date request fail.
        TestSupport.stopServer();
        home.findViewById(R.id.guess_entry).performClick();
        TestSupport.await(() -> ShadowToast.showedToast("网络异常"));
        assertNull(started(home, GuessIdiomActivity.class));
    }

    private static GuessDoneActivity open(int level) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GuessDoneActivity.class)
                .putExtra(GuessDoneActivity.GUESS_DONE_LEVEL, level);
        return Robolectric.buildActivity(GuessDoneActivity.class, i).setup().get();
    }

    private static String text(GuessDoneActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertRoundStarted(GuessDoneActivity a) {
        // The round must use the date this screen got from the server, and the screen finishes
        // once the round starts.
        assertEquals(a.mServerDate, started(a, GuessIdiomActivity.class).getStringExtra(IntentUtils.EXTRA_SERVER_DATE));
        assertTrue(a.isFinishing());
    }

    @Test
    public void successAddsHpAndLotteryChanceThenAgainStartsRound() throws Exception {
        GuessDoneActivity a = open(8);
        // With level 8 the screen awards 2 hit points and one lottery chance and fetches the
        // server date.
        TestSupport.await(() -> ShadowToast.showedToast("已领取体力x2，抽奖机会x1") && a.mServerDate != null);
        assertEquals(2, PrefUtil.getKeyInt("have_exchange_count", 0));
        int[] hp = {-1};
        ApiService.getInstance().queryUserHp(new SimpleCallBack<UserHpModel>() {
            public void onSuccess(UserHpModel m) {
                hp[0] = m.cur_hp;
            }

            public void onError(CooHttpException e) {
            }
        });
        TestSupport.await(() -> hp[0] == GameServer.DEFAULT_HP + 2);
        // The chance count is shown padded with a space on each side.
        assertEquals(" 3 ", text(a, R.id.guess_chance));
        assertEquals(View.GONE, a.mGainIv.getVisibility());
        a.mAgainIv.performClick();
        // Again is disabled after the tap, and the round starts.
        assertFalse(a.mAgainIv.isEnabled());
        assertRoundStarted(a);
    }

    @Test
    public void failShowsStepsLeftAndWithNoChanceGainsRoundByVideoOnlyOnline() throws Exception {
        setChancesToday(0);
        GuessDoneActivity a = open(5);
        // With level 5 the step counter reads 3.
        assertEquals(" 3 ", text(a, R.id.guess_step));
        TestSupport.await(() -> a.mGainIv.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.mAgainIv.getVisibility());
        // No reward is written on this path: the exchange-count pref stays absent.
        assertFalse(PrefUtil.containsKey("have_exchange_count"));
        NetworkInfo net = networkOff();
        a.mGainIv.performClick();
        // Offline, gaining a chance shows the net-error dialog and keeps the screen open.
        assertTrue(ShadowDialog.getLatestDialog() instanceof NetErrorDialog);
        assertFalse(a.isFinishing());
        // Restores the network that networkOff saved before the second try.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(net);
        a.mGainIv.performClick();
        TestSupport.await(a::isFinishing);
        assertRoundStarted(a);
    }

    @Test
    public void serverDownToastsFailureAndHomeGoesBack() throws Exception {
        TestSupport.stopServer();
        GuessDoneActivity a = open(8);
        // With the server down both the reward and the date request fail, each with its own toast.
        TestSupport.await(() -> ShadowToast.showedToast("体力值领取失败，请重新检查网络哦") && ShadowToast.showedToast("网络异常"));
        a.findViewById(R.id.guess_back).performClick();
        // Back returns home with CLEAR_TOP, dropping the activities above it.
        assertTrue((started(a, TPDStartupActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}

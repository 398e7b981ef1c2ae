/*
 * Launches TPDStartupActivity under Robolectric and drives the home screen by clicks, then checks
 * views, toasts, dialogs, preferences and started activities. Before each test, setUp starts a
 * local GameServer and marks three levels finished, and that is when the level-up button is
 * offered. open() builds a fresh activity each time and waits until heroticket shows text, which
 * is taken as the sign the home screen has loaded. Within one test, preferences written by an
 * earlier open() are still there for the next one, and the settings and lottery tests check
 * exactly that. bgmPlaying reads SoundManager's private flag by reflection.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.dialog.LotteryAccessDialog;
import com.daltedex.module_idiomhero.crosswords.title.TitleManager;
import com.daltedex.module_idiomhero.manager.SoundManager;
import com.daltedex.smartdialer.v6.TPDStartupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.time.Duration;

import idiomhero.TestSupport;

/** Title upgrade and title dialog, the settings menu, the lottery access. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    /**
     * The activity from the most recent open(); each call replaces it, so later lookups hit the
     * newest screen.
     */
    private TPDStartupActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Written before any activity is built, so the home screen reads it when it is created.
        PrefUtil.setKey("KEY_FINISHED_LEVEL", 3);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
        // System properties are shared by the whole JVM, so the lottery switch set in
        // lotterySwitchedOffHidesDialogAndEntry would otherwise reach later tests.
        System.clearProperty("ezalter.idlohero_is_phone");
    }

    @Test
    public void levelUpTakesTitleAndTitleTapListsTitles() throws Exception {
        open(false);
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgunlock_levelup).getVisibility());
        home.findViewById(R.id.imgunlock_levelup).performClick();
        assertEquals("当前头衔：无\n可升级为：初出茅庐", text(R.id.upgrade_desc));
        home.findViewById(R.id.upgrade_btn).performClick();
        // The upgrade waits on an HTTP answer that is posted back to the main looper, so this
        // polls instead of asserting at once. Index 0 is the first title; -1, as in the offline
        // test, means none.
        TestSupport.await(() -> TitleManager.getInstance().getCurrentIndex() == 0);
        // Advances the main looper's clock by 1.6 s, so work the upgrade posted with a delay up to
        // that runs before the toast and views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals("恭喜你，称号升级成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("初出茅庐", text(R.id.leveltitle));
        assertEquals(View.GONE, home.findViewById(R.id.imgunlock_levelup).getVisibility());
        assertEquals(" 7 ", text(R.id.leveup_tips));
        home.findViewById(R.id.leveltitlecontainer).performClick();
        String titles = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(titles, titles.contains("▶ 初出茅庐") && titles.endsWith("再过7关可晋升"));
        // The default here is true, so false proves that opening the title list wrote the key.
        assertFalse(PrefUtil.getKeyBoolean("KEY_FIRST_SHOW_TITLE", true));
    }

    @Test
    public void levelUpOfflineToastsAndHeroTapSaysTitleIsDue() throws Exception {
        open(false);
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the upgrade stops at the connectivity toast, and the title index
        // stays -1.
        shadowOf(cm).setActiveNetworkInfo(null);
        home.findViewById(R.id.imgunlock_levelup).performClick();
        home.findViewById(R.id.upgrade_btn).performClick();
        assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, TitleManager.getInstance().getCurrentIndex());
        // The title is still due, so the hero tap opens the title dialog with the due hint rather
        // than the plain list.
        home.findViewById(R.id.hero).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("江湖头衔", shadowOf(d).getTitle().toString());
        assertTrue(shadowOf(d).getMessage().toString().endsWith("可以晋升新头衔了！"));
    }

    @Test
    public void settingsSwitchOffMusicAndSounds() throws Exception {
        open(false);
        // Music plays on open because no PLAY_BGM preference has been written yet in this test.
        assertTrue(bgmPlaying());
        home.findViewById(R.id.settings_entry).performClick();
        View music = home.findViewById(R.id.setting_music);
        assertTrue(music.isShown());
        music.performClick();
        assertFalse(PrefUtil.getKeyBoolean("PLAY_BGM", true));
        assertFalse(bgmPlaying());
        home.findViewById(R.id.setting_sound).performClick();
        assertFalse(PrefUtil.getKeyBoolean("PLAY_SHORT", true));
        // Taken after the toggles; a count above zero shows the earlier clicks played tones while
        // sounds were still on.
        int tones = ShadowToneGenerator.getPlayedTones().size();
        assertTrue(tones > 0);
        ((HomeFragment) home.getSupportFragmentManager().getFragments().get(0)).mSettingMenuLayout.performClick();
        assertFalse(music.isShown());
        home.findViewById(R.id.hero).performClick();
        // The count is unchanged because PLAY_SHORT is now false, so the hero tap plays no tone.
        assertEquals(tones, ShadowToneGenerator.getPlayedTones().size());
        open(false);
        // A second launch reads the stored PLAY_BGM false and starts no music.
        assertFalse(bgmPlaying());
    }

    @Test
    public void firstHomeOpenOffersLotteryOnce() throws Exception {
        // open(true) leaves KEY_SHOW_LOTTERY_ACCESS unset, so the first launch offers the dialog.
        open(true);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof LotteryAccessDialog && d.isShowing());
        d.findViewById(R.id.btn_act).performClick();
        assertFalse(d.isShowing());
        // getNextStartedActivity removes the intent from the queue, so the check after the entry
        // tap sees only that tap's start.
        assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith("LotteryActivity"));
        open(true);
        // The latest dialog is still the first one, so the second launch showed no new dialog.
        assertEquals(d, ShadowDialog.getLatestDialog());
        home.findViewById(R.id.lottery_entry).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith("LotteryActivity"));
    }

    @Test
    public void lotterySwitchedOffHidesDialogAndEntry() throws Exception {
        // Set before the activity is built, so this launch reads the lottery switch as off.
        System.setProperty("ezalter.idlohero_is_phone", "0");
        open(true);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, home.findViewById(R.id.lottery_entry).getVisibility());
        assertFalse(PrefUtil.getKeyBoolean("KEY_SHOW_LOTTERY_ACCESS", true));
    }

    /**
     * With false, storing KEY_SHOW_LOTTERY_ACCESS off before building keeps the lottery dialog
     * from covering the home screen.
     */
    private void open(boolean lotteryAccess) throws Exception {
        if (!lotteryAccess) {
            PrefUtil.setKey("KEY_SHOW_LOTTERY_ACCESS", false);
        }
        home = Robolectric.buildActivity(TPDStartupActivity.class).setup().get();
        TestSupport.await(() -> text(R.id.heroticket).length() > 0);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static boolean bgmPlaying() throws Exception {
        java.lang.reflect.Field playing = SoundManager.class.getDeclaredField("mBgmPlaying");
        playing.setAccessible(true);
        // Reads the private field on the instance that getSoundManager returns.
        return playing.getBoolean(SoundManager.getSoundManager());
    }
}

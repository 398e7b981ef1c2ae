/*
 * Robolectric tests for home entries that open by finished level. open() stores the level in
 * KEY_FINISHED_LEVEL, builds the home activity and waits until the HP text appears. Below an
 * entry's unlock level a lock shows, and clicking opens a FeatureUnlockDialog naming that level,
 * where a video unlocks the entry at once. In these tests wulin opens at 2, skins at 5 and guess
 * at 6, while pets are already open at 5.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.dialog.FeatureUnlockDialog;
import com.daltedex.module_idiomhero.crosswords.dialog.SkinUnlockDialog;
import com.daltedex.module_idiomhero.utils.IntentUtils;
import com.daltedex.smartdialer.v6.TPDStartupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import idiomhero.TestSupport;

/** The select-level, wulin, pets, guess and skin entries, their level and video unlocks. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {
    private TPDStartupActivity home;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // The lottery access pref is turned off before each home screen opens.
        PrefUtil.setKey("KEY_SHOW_LOTTERY_ACCESS", false);
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    @Test
    public void belowLevelTwoAllLockedAndVideoUnlocksWulin() throws Exception {
        open(1);
        // At level 1, every one of the four lock markers is visible.
        for (int id : new int[]{R.id.wulin_lock, R.id.pet_lock, R.id.guess_lock, R.id.lottie_unlock_skin}) {
            assertEquals(View.VISIBLE, vis(id));
        }
        home.findViewById(R.id.btn_wulin_entry).performClick();
        Dialog d = unlockDialog(2);
        d.findViewById(R.id.btn_unlock_video).performClick();
        TestSupport.await(() -> !d.isShowing());
        // After the video, the watched flag and iswulinlock are both true and the wulin lock is
        // gone, while pets stay locked.
        assertTrue(PrefUtil.getKeyBoolean(HomeFragment.hasWatchWulinAD, false));
        assertEquals(View.GONE, vis(R.id.wulin_lock));
        assertTrue(PrefUtil.getKeyBoolean("iswulinlock", false));
        assertEquals(View.VISIBLE, vis(R.id.pet_lock));
        // A second of looper time passes before the entry is clicked again, and then it opens
        // CompeteActivity.
        later(1000);
        home.findViewById(R.id.btn_wulin_entry).performClick();
        assertTrue(next().getComponent().getClassName().endsWith("CompeteActivity"));
    }

    @Test
    public void levelFiveOpensWulinPetsLevelsAndSkinsButNotGuess() throws Exception {
        open(5);
        assertEquals(View.GONE, vis(R.id.wulin_lock));
        assertEquals(View.GONE, vis(R.id.pet_lock));
        assertTrue(PrefUtil.getKeyBoolean("ispetlock", false) && !PrefUtil.getKeyBoolean("isguesslock", false));
        assertEquals(View.GONE, vis(R.id.lottie_unlock_skin));
        assertEquals(View.VISIBLE, vis(R.id.guess_lock));
        home.findViewById(R.id.guess_entry).performClick();
        // Starting the guess level from its unlock dialog spends one HP, taking the count from 10
        // to 9. After 1300 ms of looper time, level 6 is launched.
        unlockDialog(6).findViewById(R.id.btn_start_game).performClick();
        TestSupport.await(() -> "9".equals(((TextView) home.findViewById(R.id.heroticket)).getText().toString()));
        later(1300);
        assertEquals(6, next().getIntExtra(IntentUtils.EXTRA_LEVEL, -1));
        home.findViewById(R.id.pets_entry).performClick();
        assertTrue(next().getComponent().getClassName().endsWith("PetListActivity"));
        home.findViewById(R.id.select_guanka_btn).performClick();
        Intent select = next();
        // The select-level intent carries the finished level, 5, and the HP left after the guess
        // start, 9.
        assertEquals(5, select.getIntExtra("current_level", -1));
        assertEquals(9, select.getIntExtra("hero_ticket", -1));
        home.findViewById(R.id.rl_home_changeskin).performClick();
        TestSupport.await(() -> skinDialog() != null);
    }

    @Test
    public void skinEntryBelowLevelFiveAsksForVideoWhichUnlocksSkins() throws Exception {
        open(3);
        View entry = home.findViewById(R.id.rl_home_changeskin);
        // The skin tag stays hidden until the locked skin entry is first clicked.
        assertEquals(View.GONE, vis(R.id.img_change_skin_tag));
        entry.performClick();
        Dialog d = unlockDialog(5);
        assertTrue(d instanceof SkinUnlockDialog);
        assertNull(skinDialog());
        assertEquals(View.VISIBLE, vis(R.id.img_change_skin_tag));
        d.findViewById(R.id.btn_unlock_video).performClick();
        TestSupport.await(() -> PrefUtil.getKeyBoolean("key_skin_unlock", false));
        assertTrue(PrefUtil.getKeyBoolean("KEY_SHOULD_SHOW_UNLOCK_SKIN", false));
        // Each poll advances the looper by 100 ms, so the delayed hiding of the unlock animation
        // can happen between checks.
        TestSupport.await(() -> {
            later(100);
            return vis(R.id.lottie_unlock_skin) == View.GONE;
        });
        entry.performClick();
        TestSupport.await(() -> skinDialog() != null);
    }

    private void open(int level) throws Exception {
        PrefUtil.setKey("KEY_FINISHED_LEVEL", level);
        home = Robolectric.buildActivity(TPDStartupActivity.class).setup().get();
        TestSupport.await(() -> ((TextView) home.findViewById(R.id.heroticket)).getText().length() > 0);
    }

    private Dialog unlockDialog(int level) throws Exception {
        // Both type and showing are checked, because the latest dialog could be an older one that
        // is already dismissed.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof FeatureUnlockDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("闯过" + level + "关即可解锁，看一段视频可以立即解锁哦",
                ((TextView) d.findViewById(R.id.tv_message)).getText().toString());
        return d;
    }

    private Fragment skinDialog() {
        return home.getSupportFragmentManager().findFragmentByTag("ChangeSkinDialogFragment");
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call gives the next launch, or
     * null when none is left.
     */
    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    private int vis(int id) {
        return home.findViewById(id).getVisibility();
    }

    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}

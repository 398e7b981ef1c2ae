/*
 * Robolectric tests for the change-skin dialog fragment reached from the home screen, for how home
 * updates after a change, and for LevelSkinPreviewActivity. Skin states live in the
 * SkinStatusManager singleton, indexed 0 to 2. Tests seed them with setStatus and read them after
 * clicks. In these tests, 0 is the untouched state, a change sets 1 and hides the change button,
 * and 2 shows the free icon and hides the ad icon. Video-gated changes finish asynchronously, so
 * tests await the status or the dialog's removal, and openHome, started and networkOff come from
 * GuessTest.
 */
package com.daltedex.module_idiomhero.crosswords.fragment;

import static com.daltedex.module_idiomhero.crosswords.activity.GuessTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.activity.*;
import com.daltedex.module_idiomhero.crosswords.dialog.NetErrorDialog;
import com.daltedex.smartdialer.v6.TPDStartupActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;

import idiomhero.TestSupport;

/** The change-skin dialog, home following a change, the answer-page preview. */
@RunWith(RobolectricTestRunner.class)
public class ChangeSkinTest {
    /**
     * This is the shared singleton, so statuses set here are the ones the dialog and the preview
     * screens read.
     */
    private final SkinStatusManager skins = SkinStatusManager.getInstance();
    private TPDStartupActivity home;
    private ChangeSkinDialogFragment dialog;
    private View root;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        TestSupport.stopServer();
    }

    /** Opens the skin dialog through the home screen's skin entry, skins already unlocked. */
    private void openDialog() throws Exception {
        // Skins are unlocked before home opens, so the entry goes straight to the dialog instead
        // of the unlock dialog HomeEntriesTest covers.
        PrefUtil.setKey("key_skin_unlock", true);
        home = openHome();
        home.findViewById(R.id.rl_home_changeskin).performClick();
        // Idling lets the fragment transaction posted by the click commit before the tag lookup,
        // which would otherwise return null.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (ChangeSkinDialogFragment) home.getSupportFragmentManager().findFragmentByTag("ChangeSkinDialogFragment");
        root = dialog.getView();
    }

    private void awaitClosed() throws Exception {
        // The dialog leaves the fragment manager only after its close work runs, which can follow
        // a video, so removal is polled.
        TestSupport.await(() -> !dialog.isAdded());
    }

    private int shown(int id) {
        return root.findViewById(id).getVisibility();
    }

    private void click(int id) {
        root.findViewById(id).performClick();
    }

    /**
     * Tabs are the children of sbv by position; tab(1) and tab(2) pick the second and third skins.
     */
    private void tab(int i) {
        ((ViewGroup) root.findViewById(R.id.sbv)).getChildAt(i).performClick();
    }

    private static int bgColor(TPDStartupActivity home) {
        // The home window background must be a GradientDrawable; its default color is what the
        // tests compare.
        return ((GradientDrawable) home.getWindow().getDecorView().getBackground()).getColor().getDefaultColor();
    }

    private static LevelSkinPreviewActivity openPreview() {
        // Type 2 is the same extra the dialog's third-tab preview sends, as
        // previewsOpenTheirScreensAndCloseWaitsForVideo checks.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LevelSkinPreviewActivity.class)
                .putExtra("level_skin_change_type", 2);
        return Robolectric.buildActivity(LevelSkinPreviewActivity.class, i).setup().get();
    }

    @Test
    public void homeSkinEntryUnlocksHeroByVideoAndHomeHeroFollows() throws Exception {
        openDialog();
        assertEquals(View.VISIBLE, shown(R.id.iv_ad));
        click(R.id.btn_change);
        // After the video, skin 0 becomes 1, which is in use.
        TestSupport.await(() -> skins.getStatus(0) == 1);
        assertTrue(ShadowToast.showedToast("\"春节限定版人物\"已成功解锁! "));
        awaitClosed();
        // Half a second of looper time lets home finish its delayed update, so the new hero view
        // is shown and the old one hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, home.findViewById(R.id.hero_new).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.hero).getVisibility());
    }

    @Test
    public void tabsShowFreeLockedInUseAndRecoverTurnsHomeBackgroundBack() throws Exception {
        // Skin 0 is set free and skin 1 in use, which gives the first tab the free icon and home
        // the background checked below.
        skins.setStatus(0, 2);
        skins.setStatus(1, 1);
        openDialog();
        assertEquals(0xFFFFCDD2, bgColor(home));
        assertEquals(View.VISIBLE, shown(R.id.icon_free));
        assertEquals(View.GONE, shown(R.id.iv_ad));
        tab(2);
        assertEquals(View.VISIBLE, shown(R.id.iv_ad));
        tab(1);
        assertEquals(View.GONE, shown(R.id.btn_change));
        // Recover turns skin 1 from in use back to 2, and after the dialog closes home shows the
        // other background color.
        click(R.id.btn_recover);
        assertEquals(2, skins.getStatus(1));
        awaitClosed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0xFFF5E6C8, bgColor(home));
    }

    @Test
    public void previewsOpenTheirScreensAndCloseWaitsForVideo() throws Exception {
        openDialog();
        tab(1);
        click(R.id.btn_preview);
        assertEquals(1, started(home, RoleBgSkinPreviewActivity.class).getIntExtra("role_bg_skin_change_type", -1));
        tab(2);
        click(R.id.btn_preview);
        assertEquals(2, started(home, LevelSkinPreviewActivity.class).getIntExtra("level_skin_change_type", -1));
        // Closing without a change leaves skin 2 at 0, even though the close waits for a video.
        click(R.id.btn_close);
        awaitClosed();
        assertEquals(0, skins.getStatus(2));
    }

    @Test
    public void offlineChangeShowsNetErrorAndCloseNeedsNoVideo() throws Exception {
        openDialog();
        // With the network off, the change stops at NetErrorDialog, skin 0 stays at 0, and close
        // works with no video.
        networkOff();
        click(R.id.btn_change);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NetErrorDialog);
        assertEquals(0, skins.getStatus(0));
        click(R.id.btn_close);
        awaitClosed();
    }

    @Test
    public void levelPreviewChangesByVideoThenCloses() throws Exception {
        LevelSkinPreviewActivity a = openPreview();
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_ad).getVisibility());
        a.findViewById(R.id.btn_change).performClick();
        // The preview finishes only after the video, having set skin 2 to 1 and shown the unlock
        // toast.
        TestSupport.await(a::isFinishing);
        assertEquals(1, skins.getStatus(2));
        assertTrue(ShadowToast.showedToast("\"春节限量版答题页\"已成功解锁! "));
        // A fresh preview of a skin already in use hides its change button.
        assertEquals(View.GONE, openPreview().findViewById(R.id.btn_change).getVisibility());
    }

    @Test
    public void levelPreviewFreeChangeNeedsNoVideo() {
        skins.setStatus(2, 2);
        LevelSkinPreviewActivity a = openPreview();
        assertEquals(View.VISIBLE, a.findViewById(R.id.icon_free).getVisibility());
        // A free skin changes without a video, so the activity is already finishing right after
        // the click, with nothing awaited.
        a.findViewById(R.id.btn_change).performClick();
        assertTrue(a.isFinishing());
        assertEquals(1, skins.getStatus(2));
    }

    @Test
    public void levelPreviewOfflineReconnectStillOfflineAllowsRetryAndFinishCloses() {
        LevelSkinPreviewActivity a = openPreview();
        networkOff();
        a.findViewById(R.id.btn_change).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reconnecting while still offline only shows the network toast. The retry below then
        // shows a new NetErrorDialog rather than the same one, and skin 2 stays at 0.
        dialog.findViewById(R.id.btn_reconnect).performClick();
        assertEquals("网络连接异常", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.btn_change).performClick();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog() instanceof NetErrorDialog);
        assertEquals(0, skins.getStatus(2));
        a.findViewById(R.id.btn_finish).performClick();
        assertTrue(a.isFinishing());
    }
}

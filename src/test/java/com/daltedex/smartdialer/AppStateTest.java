/*
 * Moves TPDStartupActivity through Robolectric lifecycle steps and checks the foreground and
 * background state that TPApplication's tracer keeps in preferences, and which ad activities it
 * starts. The tracer works off the main thread, so each helper polls preference flags with
 * TestSupport.await. Calls must go in order: startHome, then toBackground, then backToForeground;
 * AdsOffTest reuses these static helpers. Experiment properties set by a test are cleared after
 * it, so each test starts in the default group.
 */
package com.daltedex.smartdialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daltedex.dialer.base.baseutil.thread.BackgroundExecutor;
import com.daltedex.dialer.base.pref.PrefEssentialUtil;
import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.crosswords.activity.InteractionInfoFlowAdActivity;
import com.daltedex.module_idiomhero.crosswords.activity.PopupInteractionInfoFlowAdActivity;
import com.daltedex.smartdialer.utils.PluginUtil;
import com.daltedex.smartdialer.v6.TPDStartupActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import idiomhero.TestSupport;

/** The interstitial and the quick-exit ad as TPApplication's AppStateTracer drives them: background, return, quick-exit ad. */
@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer();
    }

    @After
    public void clearProperties() {
        System.clearProperty("ezalter.interaction_ad_0220");
        System.clearProperty("ezalter.key_quick_exit_et");
    }

    /**
     * The tracer's foreground flag; a missing key counts as background.
     */
    static boolean appForeground() {
        return PrefEssentialUtil.getKeyBoolean("app_status", false);
    }

    /**
     * The shadow application queues activity starts made outside an activity, such as the tracer's
     * new-task ad start.
     */
    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Starts the launcher and waits until the tracer has marked the app foreground. */
    static ActivityController<TPDStartupActivity> startHome() throws Exception {
        ActivityController<TPDStartupActivity> c = Robolectric.buildActivity(TPDStartupActivity.class).setup();
        // Waits for both flags, so the tracer has fully recorded the move to the foreground before
        // the caller goes on.
        TestSupport.await(() -> appForeground() && !PrefEssentialUtil.getKeyBoolean("is_passive_active", true));
        return c;
    }

    /** Pause, wait out the tracer's 1000 ms transition check, then stop. */
    static void toBackground(ActivityController<?> c) throws Exception {
        // Stop comes only after the tracer has recorded the background state, so the test always
        // exercises the pause-triggered transition.
        c.pause();
        TestSupport.await(() -> !appForeground() && PrefEssentialUtil.getKeyBoolean("is_passive_active", true));
        c.stop();
    }

    /** Resumes and waits for the foreground task, then runs what it posted to the main thread. */
    static void backToForeground(ActivityController<?> c) throws Exception {
        c.start().resume();
        TestSupport.await(AppStateTest::appForeground);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backgroundTrackingAndQuickExitAd() throws Exception {
        ActivityController<TPDStartupActivity> c = startHome();
        // The timestamp is set on entering the foreground and reset to 0 on leaving; the default
        // of -1 below proves the 0 was written.
        assertTrue(PrefEssentialUtil.getKeyLong("app_enter_foreground_timestamp", 0) > 0);

        toBackground(c);
        assertEquals(0, PrefEssentialUtil.getKeyLong("app_enter_foreground_timestamp", -1));
        assertTrue(PrefUtil.getKeyLong("last_back_time", 0) > 0);

        // First launch: the quick-exit ad opens the interstitial in a new task 1000 ms after the stop.
        TestSupport.await(() -> app().peekNextStartedActivity() != null && !PrefUtil.getKeyBoolean("first_launch", true));
        Intent ad = app().getNextStartedActivity();
        assertEquals(PopupInteractionInfoFlowAdActivity.class.getName(), ad.getComponent().getClassName());
        // The start comes from outside an activity, and Android requires FLAG_ACTIVITY_NEW_TASK
        // there.
        assertTrue((ad.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Closed after more than 7 s, the exit ad is no new exit.
        ActivityController<?> adScreen = Robolectric.buildActivity(PopupInteractionInfoFlowAdActivity.class, ad).setup();
        TestSupport.await(AppStateTest::appForeground);
        PluginUtil.prepare();
        toBackground(adScreen);
        // Real sleep, because the tracer's 1000 ms check runs on a background executor that idling
        // the main looper does not advance.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app().peekNextStartedActivity());

        // Group 0 (the default): the return shows no interstitial.
        backToForeground(c);
        // Coming back removes last_back_time, as the return handling does after it reads it.
        assertFalse(PrefUtil.containsKey("last_back_time"));
        assertNull(app().peekNextStartedActivity());
    }

    @Test
    public void returnFromBackgroundShowsCountdownInterstitial() throws Exception {
        System.setProperty("ezalter.interaction_ad_0220", "1");
        // With key_quick_exit_et at 0 no exit ad is started, so the only start queued is the
        // return interstitial, as the check after it confirms.
        System.setProperty("ezalter.key_quick_exit_et", "0");
        ActivityController<TPDStartupActivity> c = startHome();
        assertNull(app().peekNextStartedActivity());

        toBackground(c);
        backToForeground(c);
        Intent intent = app().getNextStartedActivity();
        assertEquals(InteractionInfoFlowAdActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(app().peekNextStartedActivity());

        InteractionInfoFlowAdActivity ad = Robolectric.buildActivity(InteractionInfoFlowAdActivity.class, intent).setup().get();
        TextView title = ad.findViewById(R.id.adtitle);
        TestSupport.await(() -> title.getText().length() > 0);
        // While the countdown runs, the close button stays hidden.
        assertEquals(View.GONE, ad.findViewById(R.id.close).getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.count_down_block).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After 4 s of looper time the timer has moved off its starting value but the ad is still
        // open; one more second, 5 s in all, finishes it.
        assertNotEquals("5s", ((TextView) ad.findViewById(R.id.count_down_timer)).getText().toString());
        assertFalse(ad.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void pauseAndResumeWithinOneSecondStaysForeground() throws Exception {
        System.setProperty("ezalter.key_quick_exit_et", "0");
        ActivityController<TPDStartupActivity> c = startHome();
        // Taken before the quick pause, so an unchanged value later shows that no state change was
        // recorded.
        long changed = PrefEssentialUtil.getKeyLong("app_status_changed_nanos", 0);

        // Resumes at once, well within the tracer's 1000 ms window.
        c.pause().resume();
        // Queued on the tracer's serial after its 1000 ms background check would have come due.
        AtomicBoolean passed = new AtomicBoolean();
        BackgroundExecutor.execute(() -> passed.set(true), null, 1200, "TPApplication", BackgroundExecutor.ThreadType.IO);
        // The marker is queued on the same serial executor, so once it runs, the background check
        // has already run as well.
        TestSupport.await(passed::get);
        assertTrue(appForeground());
        assertEquals(changed, PrefEssentialUtil.getKeyLong("app_status_changed_nanos", 0));
    }
}

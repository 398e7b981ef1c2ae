/*
 * Checks that a closed ad gate stops every interstitial even when the experiment group would show
 * one. AdsOffTest reuses AppStateTest's lifecycle helpers to go to the background and come back,
 * then asserts that nothing was started. A second test builds the countdown ad activity directly
 * and times when it closes itself.
 */
package com.daltedex.smartdialer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daltedex.dialer.base.pref.PrefUtil;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;
import com.daltedex.module_idiomhero.crosswords.activity.InteractionInfoFlowAdActivity;
import com.daltedex.smartdialer.v6.TPDStartupActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import idiomhero.TestSupport;

/**
 * The experiment's "ad_gate_open" = 0, read when TPApplication starts (AdGateUtil through
 * Controller), turns IdiomHeroEntry.shouldShowAd() off: no interstitial opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsOffTest {

    @BeforeClass
    public static void adsOff() throws Exception {
        // Set in @BeforeClass, which runs before Robolectric creates the application for each
        // test, so every app start reads these values.
        System.setProperty("ezalter.ad_gate_open", "0");
        // Group 1 is the one in which AppStateTest sees the return interstitial, so here the gate
        // alone must keep it off.
        System.setProperty("ezalter.interaction_ad_0220", "1");
        TestSupport.startServer();
    }

    @AfterClass
    public static void clear() {
        System.clearProperty("ezalter.ad_gate_open");
        System.clearProperty("ezalter.interaction_ad_0220");
        TestSupport.stopServer();
    }

    @Test
    public void noInterstitialOnQuickExitOrReturn() throws Exception {
        assertFalse(IdiomHeroEntry.shouldShowAd());
        ActivityController<TPDStartupActivity> c = AppStateTest.startHome();
        AppStateTest.toBackground(c);
        // The quick-exit ad runs (first launch) but opens nothing.
        TestSupport.await(() -> !PrefUtil.getKeyBoolean("first_launch", true));
        // Runs anything that path posted to the main thread before checking that no activity start
        // was queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppStateTest.app().peekNextStartedActivity());

        AppStateTest.backToForeground(c);
        assertNull(AppStateTest.app().peekNextStartedActivity());
    }

    @Test
    public void interstitialWithoutAdClosesAfterFiveSeconds() {
        InteractionInfoFlowAdActivity a = Robolectric.buildActivity(InteractionInfoFlowAdActivity.class).setup().get();
        // Built without an intent, so no ad is shown. At 4.9 s on the looper clock it is still
        // open, and at exactly 5 s it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(a.isFinishing());
    }
}

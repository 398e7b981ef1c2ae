/*
 * Picks the interstitial's experiment group through a system property and checks the layout and
 * closing action of each group. The property is cleared after every test so one group cannot leak
 * into the next.
 */
package com.daltedex.module_idiomhero.crosswords.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import idiomhero.TestSupport;

/** The interstitial by experiment group (group 1's countdown runs in AppStateTest). */
@RunWith(RobolectricTestRunner.class)
public class InteractionInfoFlowAdActivityTest {

    @After
    public void clearGroup() {
        System.clearProperty("ezalter.interaction_ad_0220");
    }

    private static InteractionInfoFlowAdActivity show(String group) throws Exception {
        // The group is read from this property when the activity is created.
        System.setProperty("ezalter.interaction_ad_0220", group);
        InteractionInfoFlowAdActivity a = Robolectric.buildActivity(InteractionInfoFlowAdActivity.class).setup().get();
        TextView title = a.findViewById(R.id.adtitle);
        // A filled title shows the ad content has been bound.
        TestSupport.await(() -> title.getText().length() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.close).getVisibility());
        // Groups 0 and 2 both show the close button at once and hide the countdown block.
        assertEquals(View.GONE, a.findViewById(R.id.count_down_block).getVisibility());
        return a;
    }

    @Test
    public void group0FullScreenAdClosesOnCloseButton() throws Exception {
        InteractionInfoFlowAdActivity a = show("0");
        // Group 0 shows no 成语英雄 text, unlike group 2's layout.
        assertFalse(TestSupport.texts(a.getWindow().getDecorView()).contains("成语英雄"));
        a.findViewById(R.id.close).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void group2OpenScreenLayoutClosesOnAdClick() throws Exception {
        InteractionInfoFlowAdActivity a = show("2");
        assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("成语英雄"));
        // In group 2, tapping the ad mask itself finishes the activity.
        a.findViewById(R.id.maskview).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void unknownGroupFinishesAtOnce() {
        System.setProperty("ezalter.interaction_ad_0220", "3");
        // Group 3 finishes during create alone, before start or resume.
        assertTrue(Robolectric.buildActivity(InteractionInfoFlowAdActivity.class).create().get().isFinishing());
    }
}

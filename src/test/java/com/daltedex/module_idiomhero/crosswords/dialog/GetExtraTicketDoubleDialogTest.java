/*
 * Robolectric tests for GetExtraTicketDoubleDialog, shown over a TPDStartupActivity with the
 * default extra-ticket number. A callback records each outcome in results. Clicking play must lead
 * to exactly one onVideoClosed and close the dialog; cancelling must close it with no callback at
 * all.
 */
package com.daltedex.module_idiomhero.crosswords.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.common.IdiomConstants;
import com.daltedex.smartdialer.v6.TPDStartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import idiomhero.TestSupport;

/**
 * The extra-ticket double dialog. No screen opens this dialog (nothing outside it names the class), so
 * it is driven as its owner would: shown over the home screen with the extra-ticket number.
 */
@RunWith(RobolectricTestRunner.class)
public class GetExtraTicketDoubleDialogTest {

    /**
     * JUnit 4 builds a new test instance for each test, so this list starts empty every time.
     */
    private final List<String> results = new ArrayList<>();

    private GetExtraTicketDoubleDialog show() {
        TPDStartupActivity activity = Robolectric.buildActivity(TPDStartupActivity.class).setup().get();
        GetExtraTicketDoubleDialog dialog =
                new GetExtraTicketDoubleDialog(activity, IdiomConstants.DEFAULT_EXTRA_TICKET_NUMBER);
        // The callback is set before show(), so it is in place before any button can be clicked.
        dialog.setCallback(new GetExtraTicketDoubleDialog.AdCloseCallback() {
            @Override
            public void onVideoClosed() {
                results.add("closed");
            }

            @Override
            public void onError() {
                results.add("error");
            }
        });
        dialog.show();
        return dialog;
    }

    @Test
    public void videoDoublesThroughCallbackAndCloses() throws Exception {
        GetExtraTicketDoubleDialog dialog = show();
        // The message embeds IdiomConstants.DEFAULT_EXTRA_TICKET_NUMBER, which is 4 according to
        // this text.
        assertEquals("额外获得4点体力，看视频可以翻倍哦",
                ((TextView) dialog.findViewById(R.id.box_number_txt)).getText().toString());
        dialog.findViewById(R.id.play_button).performClick();
        // The video result arrives asynchronously, so the test polls until the callback has added
        // an entry.
        TestSupport.await(() -> !results.isEmpty());
        // The exact list [closed] shows onVideoClosed ran once and onError never ran.
        assertEquals("[closed]", results.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void giveUpClosesWithoutReward() throws Exception {
        GetExtraTicketDoubleDialog dialog = show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel_button).performClick();
        TestSupport.await(() -> !dialog.isShowing());
        assertTrue(results.isEmpty());
    }
}

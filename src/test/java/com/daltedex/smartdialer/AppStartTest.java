/*
 * Boots TPApplication with a local GameServer, opens TPDStartupActivity and checks that the home
 * screen reaches level 1. The test then prints every visible text and saves a PNG of the screen.
 * Native graphics mode makes draw() produce real pixels for the screenshot.
 */
package com.daltedex.smartdialer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.daltedex.module_idiomhero.R;
import com.daltedex.module_idiomhero.common.IdiomHeroEntry;
import com.daltedex.smartdialer.v6.TPDStartupActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import idiomhero.TestSupport;

/**
 * The app start, and the start command: boots TPApplication, opens the launcher, prints the texts on
 * screen and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        TestSupport.stopServer();
    }

    @Test
    public void startShowsHomeScreen() throws Exception {
        // Robolectric creates the application class named in the manifest, so this confirms the
        // real TPApplication booted.
        assertTrue(RuntimeEnvironment.getApplication() instanceof TPApplication);
        assertNotNull(IdiomHeroEntry.sInst);

        TPDStartupActivity activity = Robolectric.buildActivity(TPDStartupActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The heroticket text arrives through an HTTP answer, so its presence marks the screen as
        // loaded.
        TestSupport.await(() -> ((TextView) root.findViewById(R.id.heroticket)).getText().length() > 0);

        System.out.println("Screen texts: " + TestSupport.texts(root));
        assertEquals("第1关", ((TextView) root.findViewById(R.id.currentlevel)).getText().toString());

        // Needs a laid-out decor view, because Bitmap.createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory; if the target folder is missing,
        // FileOutputStream throws FileNotFoundException.
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}

/*
 * Starts the activity that the manifest marks as launcher, with the same intent a home-screen tap
 * sends. It checks that start-up set TalkingDataGA's appId from resources and created the XYZAdSdk
 * ad manager. It also checks that the banner strip spans the full width at a fixed height along
 * the bottom edge. Native graphics mode is what lets the final draw produce real pixels.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.csppl.songwo.shtf.R;
import com.tendcloud.tenddata.TalkingDataGA;
import com.xyz.sdk.e.XYZAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The game's start (README): runs the manifest's launcher activity and saves a screenshot of its
 * window to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGameTest {

    @Test
    public void launcherActivityStartsWithAnalyticsAdsAndBannerStrip() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is read from the package manager rather than named, so the test follows the
        // manifest.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window so that layout runs; without it the view sizes used below
        // would be zero.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();

        assertEquals(context.getString(R.string.talkingDataKey), TalkingDataGA.appId);
        assertNotNull(XYZAdSdk.getAdManager());
        View root = activity.getWindow().getDecorView();
        // The strip is taken as the grandparent of banner_container, so these checks depend on
        // that nesting in the layout.
        View strip = (View) ((View) root.findViewById(R.id.banner_container).getParent()).getParent();
        assertEquals(root.getWidth(), strip.getWidth());
        // Sizes are in pixels, as getHeight reports them. A bottom equal to the root height puts
        // the strip flush with the window's lower edge.
        assertEquals(160, strip.getHeight());
        assertEquals(root.getHeight(), strip.getBottom());

        // A bitmap of the root's own size makes the PNG a one-to-one copy of the window.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/screenshot.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; the file is overwritten on
            // each run.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + launcher.getName() + ": " + file);
    }
}

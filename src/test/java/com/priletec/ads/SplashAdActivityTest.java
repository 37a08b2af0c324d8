/*
 * Drives SplashAdActivity against ad classes whose answers are posted to Robolectric's paused main
 * looper, so each check first runs the looper or advances its clock. Orientation and position id
 * are changed through TestSupport.Splash and the shared STRINGS map, and the creative's text tells
 * which splash loaded.
 */
package com.priletec.ads;

import static com.priletec.ads.TestSupport.await;
import static com.priletec.ads.TestSupport.engine;
import static com.priletec.ads.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.feature_vivo.R;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    @After
    public void tearDown() {
        // STRINGS is static, so an entry left here would change the resources of every later test.
        TestSupport.STRINGS.clear();
    }

    /**
     * Reads the creative that the ad put first in the container; an empty container or a child
     * that is not a TextView throws instead of returning.
     */
    private static String adText(SplashAdActivity splash) {
        ViewGroup container = splash.findViewById(R.id.container_splash_ad_view);
        return ((TextView) container.getChildAt(0)).getText().toString();
    }

    @Test
    public void showSplashStartsThePortraitSplashUntilItsTimeIsOver() throws Exception {
        UnityPlayerActivity launcher = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        AdsManager.instance().initAds(launcher);
        // Ads are initialised before showSplash; the loop ends once the engine log holds
        // INIT_SUCCEED, or fails after ten seconds.
        await(() -> engine().contains("INIT_SUCCEED"));

        AdsManager.instance().showSplash(launcher);
        // Robolectric records the started activity instead of launching it, so the test builds the
        // splash itself from that intent.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), intent.getComponent().getClassName());
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        idle();
        assertTrue(adText(splash).contains("portrait"));
        // Still open after 4 s of looper clock and finished after 5 s, so the splash closes in the
        // fifth second after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void orientationOneLoadsTheLandscapeSplash() {
        TestSupport.STRINGS.put(R.string.splash_orientation, "1");
        SplashAdActivity splash = Robolectric.buildActivity(TestSupport.Splash.class).setup().get();
        idle();
        assertTrue(adText(splash).contains("landscape"));
    }

    @Test
    public void closesOnSkipFailureAndResumeAfterPauseButNotOnBack() {
        SplashAdActivity skipped = Robolectric.buildActivity(TestSupport.Splash.class).setup().get();
        idle();
        // Back must not close the splash while the ad is up; the click on the creative below
        // stands for the skip and must close it.
        skipped.onBackPressed();
        assertFalse(skipped.isFinishing());
        ((ViewGroup) skipped.findViewById(R.id.container_splash_ad_view)).getChildAt(0).performClick();
        assertTrue(skipped.isFinishing());

        ActivityController<TestSupport.Splash> paused = Robolectric.buildActivity(TestSupport.Splash.class).setup();
        // Pausing alone keeps the splash open; resuming after a pause must finish it.
        paused.pause();
        assertFalse(paused.get().isFinishing());
        paused.resume();
        assertTrue(paused.get().isFinishing());

        // An empty position id makes the ad's load report failure, and that failure must finish
        // the activity.
        TestSupport.STRINGS.put(R.string.splash_id, "");
        SplashAdActivity failed = Robolectric.buildActivity(TestSupport.Splash.class).setup().get();
        idle();
        assertTrue(failed.isFinishing());
    }
}

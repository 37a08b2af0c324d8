/*
 * Checks the load, show and reload cycle of VivoIconAd against UnifiedVivoFloatIconAd. All of that
 * class's answers fire as soon as the main looper runs, so the test moves Robolectric's clock and
 * counts load and show lines with adCalls.
 */
package com.talletra;

import static com.priletec.ads.TestSupport.adCalls;
import static com.priletec.ads.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.priletec.ads.TestSupport;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VivoIconAdTest {
    private static final String ICON = "icon-placeholder";

    @After
    public void tearDown() {
        TestSupport.STRINGS.clear();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void iconShowsWhenReadyAndReloads30sAfterItsClose() {
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        new VivoIconAd(activity);
        idle();
        // Load, ready, show and close all ran at time zero; the next load must wait 30 s from the
        // close, so there is none at 29 s, and the second load and its show come at 30 s.
        assertEquals(1, adCalls("show", ICON));
        idleFor(29);
        assertEquals(1, adCalls("load", ICON));
        idleFor(1);
        assertEquals(2, adCalls("load", ICON));
        assertEquals(2, adCalls("show", ICON));
    }

    @Test
    public void reloadsAfterAFailureAndStopsOnDestroy() {
        // An empty icon id makes every load fail; GameActivity is used because UnityPlayerActivity
        // does not read STRINGS.
        TestSupport.STRINGS.put(R.string.icon_id, "");
        Activity failing = Robolectric.buildActivity(TestSupport.GameActivity.class).setup().get();
        VivoIconAd retrying = new VivoIconAd(failing);
        idleFor(30);
        // Two loads in 30 s: the first at start and one retry.
        assertEquals(2, adCalls("load", ""));
        assertEquals(0, adCalls("show", ""));
        retrying.onDestroy();
        idleFor(30);
        assertEquals(2, adCalls("load", ""));

        TestSupport.STRINGS.clear();
        // The kept Resources wrapper reads STRINGS on every call, so after the clear this activity
        // yields the shipped id again.
        VivoIconAd destroyed = new VivoIconAd(failing);
        destroyed.onDestroy();
        // Destroyed before the looper runs, so no show may follow for that id.
        idle();
        assertEquals(0, adCalls("show", ICON));
    }
}

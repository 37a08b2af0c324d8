/*
 * Checks AndroidTool and AppSp against Robolectric's shadow services: the vibrator runs for the
 * time asked, the store page opens only when a market app resolves it, and the first-start flag is
 * stored per app.
 */
package com.PelroRo.AndroidTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Vibrator;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidToolTest {
    /**
     * Built again for each test, since JUnit creates a new test instance for each method.
     */
    private final UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

    @Test
    public void virBratorVibratesForTheGivenTime() {
        AndroidTool.getInstance().VirBrator(300);
        // VirBrator gets no Context, yet the activity's vibrator service records the call.
        assertTrue(shadowOf(activity.getSystemService(Vibrator.class)).isVibrating());
        assertEquals(300, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void storePageOpensOnlyWhereAMarketAppResolvesIt() {
        AndroidTool.getInstance().startGooglePlay(activity);
        // With no matching app, nothing is started and getNextStartedActivity returns null.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Uri page = Uri.parse("market://details?id=com.find.difference.zen.puzzle.game.brain");
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.market";
        market.activityInfo.name = "com.market.Details";
        // Registers an app for ACTION_VIEW on exactly this URI, so the package manager now
        // resolves the store intent and the started intent carries the URI.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), market);
        AndroidTool.getInstance().startGooglePlay(activity);
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void firstStartFlagIsFalseUntilSet() {
        assertFalse(AppSp.getFirstInit(activity));
        AppSp.setFirstInit(activity, true);
        // Written through the activity and read through the application, so the flag belongs to
        // the app, not to one activity.
        assertTrue(AppSp.getFirstInit(activity.getApplication()));
    }
}

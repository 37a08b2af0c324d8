/*
 * Drives one whole game session on the launcher activity. It starts the ad SDK and waits for the
 * engine to hear INIT_SUCCEED, then checks and shows rewarded videos, interstitials, a banner, the
 * splash and an icon ad, sends tracker events, and calls the device helpers. Every step ends in
 * print, and all steps share logsShown, so each step echoes only the log lines written since the
 * step before. The order matters: the ad calls need initAds to have finished, and the splash
 * activity is built from the intent that showSplash leaves behind.
 */
package com.priletec.ads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.PelroRo.AndroidTool.AndroidTool;
import com.PelroRo.AndroidTool.AppSp;
import com.example.feature_event.ZEventManager;
import com.example.feature_vivo.R;
import com.talletra.PlatformInterface;
import com.talletra.VivoIconAd;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * Does the game's scripts' part: starts the app under Robolectric from its manifest and launcher
 * activity, then calls this project's API as the scripts would, printing each result and what the
 * engine and the stand-in SDKs receive. Run it as the README says; it is not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptsExample {
    /**
     * Only INFO entries under these log tags are echoed; other tags and levels are skipped.
     */
    private static final List<String> SHOWN_TAGS = Arrays.asList("Unity", "VivoAdStandIn", "OLab", "Reyun", "Union");
    /**
     * Index of the first ShadowLog entry not yet looked at; it only grows, so no entry is printed
     * twice.
     */
    private int logsShown;

    @Test
    public void play() throws Exception {
        // setup() takes the activity through create, start and resume, so its content view exists
        // before the first print reads it.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        print("start: application " + activity.getApplication().getClass().getSimpleName()
                + ", channel " + KKApplication.getChannelName(activity)
                + ", launcher shows " + content.getChildAt(0).getClass().getSimpleName());

        KKApplication.init();
        print("KKApplication.init()");

        PlatformInterface identity = KKApplication.myPlatformInterFace;
        print("identity: " + identity.getAppName(activity) + ", icon " + activity.getResources().getResourceEntryName(identity.getIcon())
                + ", " + identity.getCompanyName() + ", " + identity.getCompanySoftName()
                + ", " + identity.getPraUrl() + ", " + identity.getUserUrl());

        AdsManager ads = AdsManager.instance();
        ads.initAds(activity);
        // initAds finishes off the main thread. Each turn of the loop runs queued main-thread work
        // and sleeps 20 ms, until a Unity log ends in "(INIT_SUCCEED)" or 15 s have passed; the
        // print below tells which happened.
        long deadline = System.currentTimeMillis() + 15000;
        while (!heard("INIT_SUCCEED") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Runs whatever the init callbacks posted just before the loop stopped.
        idle();
        print("initAds: INIT_SUCCEED " + heard("INIT_SUCCEED"));

        print("hasRewardVideo(activity) = " + ads.hasRewardVideo(activity));
        for (String place : new String[]{"base", "level", "shop"}) {
            print("hasRewardVideo(activity, \"" + place + "\") = " + ads.hasRewardVideo(activity, place));
            ads.showRewardVideo(activity, place);
            idle();
            print("showRewardVideo(activity, \"" + place + "\")");
        }

        // Two rounds show the interval rule: AdsManagerTest expects the check right after an
        // interstitial was shown to be false, so with the interval on, the second round skips the
        // show.
        for (int round = 1; round <= 2; round++) {
            boolean has = ads.hasInterstitial(activity);
            print("hasInterstitial #" + round + " = " + has);
            if (has) {
                ads.showInterstitial(activity, "level_end");
                idle();
                print("showInterstitial(activity, \"level_end\")");
            }
        }

        // Each banner call is followed by idle, so the view changes posted to the main thread are
        // done before banner() reads them.
        ads.showBanner(activity, true);
        idle();
        print("showBanner(activity, true): " + banner(content));
        ads.showBanner(activity);
        idle();
        print("showBanner(activity): " + banner(content));
        ads.hideBanner();
        idle();
        print("hideBanner(): " + banner(content));

        ads.showSplash(activity);
        // Robolectric records started activities but doesn't start them, so the splash is built by
        // hand from the recorded intent.
        Intent splashIntent = shadowOf(activity).getNextStartedActivity();
        print("showSplash(activity) started " + splashIntent.getComponent().getShortClassName());
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class, splashIntent).setup().get();
        idle();
        ViewGroup container = splash.findViewById(R.id.container_splash_ad_view);
        print("splash shows " + container.getChildCount() + " ad view, finishing " + splash.isFinishing());
        // Moves the main looper's clock 5 s ahead and runs every task due by then, such as the
        // splash's timed steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        print("splash after 5 s: finishing " + splash.isFinishing());

        VivoIconAd iconAd = new VivoIconAd(activity);
        idle();
        print("new VivoIconAd(activity)");
        // 30 s of looper time pass without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        print("icon ad 30 s after its close");
        iconAd.onDestroy();

        ZEventManager.instance.debugMode(true);
        ZEventManager.instance.reportCustomEvent("level_start", new JSONObject().put("level", 3));
        ZEventManager.instance.onInterstitialLoaded();
        ZEventManager.instance.keyEventReport("vivo", "reward");
        print("ZEventManager: debugMode, reportCustomEvent, onInterstitialLoaded, keyEventReport");

        AndroidTool.getInstance().VirBrator(200);
        print("VirBrator(200): vibrating " + shadowOf(activity.getSystemService(android.os.Vibrator.class)).isVibrating());
        AndroidTool.getInstance().startGooglePlay(activity);
        // With no app that resolves the store intent, nothing is started and this prints null, as
        // AndroidToolTest expects.
        print("startGooglePlay(activity): started " + shadowOf(activity).getNextStartedActivity()
                + " (no market app here)");

        // The first-start flag reads false until setFirstInit stores true.
        print("AppSp.getFirstInit = " + AppSp.getFirstInit(activity));
        AppSp.setFirstInit(activity, true);
        print("AppSp.setFirstInit(true), getFirstInit = " + AppSp.getFirstInit(activity));
    }

    /**
     * Runs every main-looper task due now, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String banner(ViewGroup content) {
        // Assumes the banner container is the last child added to the content frame.
        View container = content.getChildAt(content.getChildCount() - 1);
        // Example: TOP | CENTER_HORIZONTAL is 0x31, and masked with VERTICAL_GRAVITY_MASK 0x70 it
        // gives 0x30, TOP, so "top"; BOTTOM | CENTER_HORIZONTAL gives 0x50 and so "bottom".
        int gravity = ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity;
        return ((ViewGroup) container).getChildCount() + " banner view(s), "
                + ((gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK) == android.view.Gravity.TOP ? "top" : "bottom");
    }

    private static boolean heard(String message) {
        // Looks through every Unity-tagged log of this run, so a message heard at any earlier
        // point still counts.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // The "(" + message + ")" suffix means a message that merely ends in the same letters
            // doesn't match.
            if (item.msg.endsWith("(" + message + ")")) {
                return true;
            }
        }
        return false;
    }

    /** Prints the step, then what the engine and the stand-ins received since the last step. */
    private void print(String step) {
        System.out.println("== " + step);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Example: with 12 logs and logsShown at 9, entries 9 to 11 are checked and logsShown ends
        // at 12.
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem item = logs.get(logsShown);
            if (SHOWN_TAGS.contains(item.tag) && item.type == Log.INFO) {
                System.out.println("   [" + item.tag + "] " + item.msg);
            }
        }
    }
}

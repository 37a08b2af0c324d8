/*
 * Lets tests override string resources and drive Robolectric's main looper. The two activity
 * subclasses read STRINGS on each getString, idle and await run posted work, and logs and adCalls
 * turn ShadowLog lines into lists and counts.
 */
package com.priletec.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: string resources overridden per test, the main looper, and the logs of the
 * engine (tag "Unity") and the stand-in SDKs.
 */
public final class TestSupport {
    /** String resources that the activities below answer in place of the shipped ones; clear after each test. */
    public static final Map<Integer, String> STRINGS = new HashMap<>();

    private TestSupport() {
    }

    /**
     * Wraps the same assets, metrics and configuration; only getString(int) is replaced, so
     * getText and other lookups still read the shipped values.
     */
    private static Resources overridden(Resources base) {
        return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                // containsKey is used rather than a null check, so an override of "" is returned;
                // that is how tests force empty ids.
                return STRINGS.containsKey(id) ? STRINGS.get(id) : super.getString(id);
            }
        };
    }

    /**
     * The wrapper is made on the first call and kept; code that reads resources through another
     * context, such as the application, does not see STRINGS.
     */
    public static class GameActivity extends Activity {
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) resources = overridden(super.getResources());
            return resources;
        }
    }

    public static class Splash extends SplashAdActivity {
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) resources = overridden(super.getResources());
            return resources;
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done, for work that a background thread hands to it. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Ten seconds of wall-clock time, checked after each looper run and a 10 ms sleep; the
        // final idle runs what was posted along with the awaited result.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    /** The messages the engine received, in order. */
    public static List<String> engine() {
        return logs("Unity");
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Keeps only the text in the brackets, so "Obj.Method(INIT_SUCCEED)" becomes
            // "INIT_SUCCEED"; if the message itself holds "(", the greedy match keeps only what
            // follows the last one.
            messages.add(tag.equals("Unity") ? item.msg.replaceAll(".*\\((.*)\\)", "$1") : item.msg);
        }
        return messages;
    }

    /** How many stand-in ad calls of this kind ("load" or "show") name this position id. */
    public static long adCalls(String what, String posId) {
        // Matches the end of StandInAd's "Class what posId" line, so it counts calls from every ad
        // class; with an empty id it matches lines ending in " load ".
        return logs("VivoAdStandIn").stream().filter(m -> m.endsWith(" " + what + " " + posId)).count();
    }
}

/*
 * Runs AdsManager, Reward and Inter against a local HTTP server that serves the remote config, and
 * against the SDK calls TestSupport records. Each test starts from the shipped config text. A test
 * edits the config field and calls initAds again, because the server reads the field on every
 * request. started() waits for a new INIT_SUCCEED, and idle() runs posted callbacks before the
 * engine messages or SDK call counts are checked.
 */
package com.priletec.ads;

import static com.priletec.ads.TestSupport.adCalls;
import static com.priletec.ads.TestSupport.await;
import static com.priletec.ads.TestSupport.engine;
import static com.priletec.ads.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.feature_vivo.R;
import com.ixsatra.feature.Inter;
import com.ixsatra.feature.Reward;
import com.library.feature_ads_base.IAdsExternalInitListener;
import com.library.feature_ads_base.IAdsLogicIntercept;
import com.library.feature_ads_base.SpfAd;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /**
     * Relative to the working directory the tests run in.
     */
    private static final String SHIPPED_CONFIG = "stubs/config/remote_config.json";

    private HttpServer server;
    private String config;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(TestSupport.GameActivity.class).setup().get();
        // Read fresh for each test, so one test's edits never reach the next.
        config = new String(Files.readAllBytes(Paths.get(SHIPPED_CONFIG)), StandardCharsets.UTF_8);
        // The port comes from the app's own config URL, so that URL must name a port; getPort
        // gives -1 otherwise and the server can't bind.
        int port = URI.create(activity.getString(R.string.remote_config_url)).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The handler reads config when a request arrives, not when the server starts.
        server.createContext("/", exchange -> {
            byte[] body = config.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, which differs from the character count once the
            // text has non-ASCII characters.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Drops the strings a test put into TestSupport.STRINGS, so they don't carry into the next
        // test.
        TestSupport.STRINGS.clear();
    }

    private AdsManager started(AdsManager ads) throws InterruptedException {
        // Only engine messages after this point count. A second started() in one test therefore
        // waits for its own INIT_SUCCEED; an earlier one would otherwise end the wait at once.
        int before = engine().size();
        ads.initAds(activity);
        await(() -> engine().subList(before, engine().size()).contains("INIT_SUCCEED"));
        return ads;
    }

    @Test
    public void initAdsStoresTheRemoteConfigAndStartsTheSdk() throws Exception {
        // Uses the launcher activity and the shared instance, the same path the game takes.
        UnityPlayerActivity launcher = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        AdsManager.instance().initAds(launcher);
        await(() -> engine().contains("INIT_SUCCEED"));

        assertTrue(SpfAd.readBooleanValue(launcher, SpfAd.KEY_ALL_AD_ENABLE, false));
        // 30000 is the interval written in the shipped config.
        assertEquals(30000L, (long) SpfAd.readLongValue(launcher, SpfAd.KEY_AD_INTER_INTERVAL_TIME, 0));
        assertTrue(AdsManager.instance().hasInterstitial(launcher));
        assertTrue(AdsManager.instance().hasRewardVideo(launcher, "level"));
    }

    @Test
    public void withNoConfigUrlEveryAdIsOn() throws Exception {
        // With the server down and the URL empty, no config is fetched and every ad stays on.
        server.stop(0);
        TestSupport.STRINGS.put(R.string.remote_config_url, "");
        AdsManager ads = started(new AdsManager());
        assertTrue(ads.hasInterstitial(activity));
        assertTrue(ads.hasRewardVideo(activity));
    }

    @Test
    public void interstitialShowsAndReloadsAfterClose() throws Exception {
        AdsManager ads = AdsManager.instance();
        started(ads);
        assertTrue(ads.hasInterstitial(activity));
        ads.showInterstitial(activity, "level_end");
        idle();
        assertTrue(engine().containsAll(Arrays.asList("INTERSTITIAL_OPEN", "INTERSTITIAL_CLOSE")));
        // Two loads: the one at start, and the reload after the close.
        assertEquals(2, adCalls("load", "inter-placeholder"));
    }

    @Test
    public void rewardedVideoShowsForItsPlace() throws Exception {
        AdsManager ads = AdsManager.instance();
        started(ads);
        assertTrue(ads.hasRewardVideo(activity));
        assertTrue(ads.hasRewardVideo(activity, "level"));
        ads.showRewardVideo(activity, "level");
        idle();
        // The place picks the ad id, and "level" shows under its own id.
        assertEquals(1, adCalls("show", "reward-level-placeholder"));
        assertTrue(engine().containsAll(Arrays.asList("REWARD_SHOW", "REWARD_OPEN", "REWARD_COMPLETE")));
    }

    @Test
    public void bannerShowsAtTopThenBottomAndHides() throws Exception {
        AdsManager ads = AdsManager.instance();
        started(ads);
        ViewGroup content = activity.findViewById(android.R.id.content);

        ads.showBanner(activity, true);
        idle();
        // Taken once and checked after each call: the same container only changes gravity, and
        // hiding empties it without removing it.
        FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(1, container.getChildCount());

        ads.showBanner(activity);
        idle();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(1, container.getChildCount());

        ads.hideBanner();
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void switchesOffMakeEveryCheckFalse() throws Exception {
        // These replaces match the shipped file's exact text, including the space after the colon;
        // against other formatting they change nothing.
        config = config.replace("\"allAdEnableVersion\": 1", "\"allAdEnableVersion\": 0");
        // allAdEnableVersion 0 turns every check off.
        AdsManager allOff = started(new AdsManager());
        assertFalse(allOff.hasInterstitial(activity));
        assertFalse(allOff.hasRewardVideo(activity));
        assertFalse(allOff.hasRewardVideo(activity, "base"));

        // With the global switch back on, turning off enableInter and enableReward alone makes the
        // matching checks false.
        config = config.replace("\"allAdEnableVersion\": 0", "\"allAdEnableVersion\": 1")
                .replace("\"enableInter\": true", "\"enableInter\": false")
                .replace("\"enableReward\": true", "\"enableReward\": false");
        AdsManager partOff = started(new AdsManager());
        assertFalse(partOff.hasInterstitial(activity));
        assertFalse(partOff.hasRewardVideo(activity));
        assertFalse(partOff.hasRewardVideo(activity, "base"));
    }

    @Test
    public void unreachableServerOrBadJsonKeepsTheStoredConfig() throws Exception {
        // This start stores 45000; the two starts after it get bad JSON and then no answer at all.
        config = config.replace("30000", "45000");
        started(new AdsManager());

        config = "{not json";
        AdsManager afterBadJson = started(new AdsManager());
        server.stop(0);
        AdsManager afterNoServer = started(new AdsManager());

        // Still 45000, so neither failure overwrote the stored values, and the ads stay on.
        assertEquals(45000L, (long) SpfAd.readLongValue(activity, SpfAd.KEY_AD_INTER_INTERVAL_TIME, 0));
        assertTrue(afterBadJson.hasInterstitial(activity));
        assertTrue(afterNoServer.hasRewardVideo(activity));
    }

    @Test
    public void interceptTakesThePlaceOfTheChecks() throws Exception {
        AdsManager ads = started(new AdsManager());
        // Showing starts the interstitial interval, so the built-in check turns false.
        ads.showInterstitial(activity, "x");
        idle();
        assertFalse(ads.hasInterstitial(activity));

        List<String> places = new ArrayList<>();
        ads.setAdsLogicIntercept(new IAdsLogicIntercept() {
            public boolean isInterValid() {
                return true;
            }

            public boolean isRewardValid() {
                return false;
            }

            public boolean isRewardValid(String adPlace) {
                places.add(adPlace);
                return false;
            }
        });
        // The intercept takes the place of the interval: true here, though the built-in check just
        // said false.
        assertTrue(ads.hasInterstitial(activity));
        assertFalse(ads.hasRewardVideo(activity));
        assertFalse(ads.hasRewardVideo(activity, "level"));
        // Only the String form saw a place; the no-argument check did not call it.
        assertEquals(Arrays.asList("level"), places);
    }

    @Test
    public void intervalsBlockAndRewardStampsOnlyTheGlobalTimer() throws Exception {
        // Shipped config: interstitial interval on, global interval off.
        AdsManager interOnly = started(new AdsManager());
        interOnly.showRewardVideo(activity, "base");
        idle();
        // A reward doesn't start the interstitial interval, so an interstitial is still allowed.
        assertTrue(interOnly.hasInterstitial(activity));
        interOnly.showInterstitial(activity, "x");
        idle();
        assertFalse(interOnly.hasInterstitial(activity));

        // Now only the global interval is on, at 60000 ms, so a reward shown just before blocks
        // the interstitial.
        config = config.replace("\"adInterIntervalEnabled\": true", "\"adInterIntervalEnabled\": false")
                .replace("\"adGlobalIntervalEnabled\": false", "\"adGlobalIntervalEnabled\": true")
                .replace("\"adGlobalIntervalTime\": 0", "\"adGlobalIntervalTime\": 60000");
        AdsManager global = started(new AdsManager());
        assertTrue(global.hasInterstitial(activity));
        global.showRewardVideo(activity, "base");
        idle();
        assertFalse(global.hasInterstitial(activity));
    }

    @Test
    public void rewardIdAsOneIdOrAListAndTheUnknownPlaceFallback() throws Exception {
        AdsManager list = started(new AdsManager());
        assertTrue(list.hasRewardVideo(activity, "base"));
        assertTrue(list.hasRewardVideo(activity, "shop"));
        list.showRewardVideo(activity, "shop");
        idle();
        // "shop" has no id of its own, so it shows under the base id.
        assertEquals(1, adCalls("show", "reward-base-placeholder"));

        // A single id instead of a list serves every place.
        TestSupport.STRINGS.put(R.string.reward_id, "reward-solo");
        AdsManager single = started(new AdsManager());
        assertTrue(single.hasRewardVideo(activity, "level"));
        single.showRewardVideo(activity, "level");
        idle();
        assertEquals(1, adCalls("show", "reward-solo"));
    }

    @Test
    public void aListenerHearsTheStartInsteadOfTheEngine() throws Exception {
        List<String> heard = new ArrayList<>();
        IAdsExternalInitListener listener = new IAdsExternalInitListener() {
            public void onInitSuc() {
                heard.add("suc");
            }

            public void onInitFailed() {
                heard.add("failed");
            }
        };
        AdsManager ads = new AdsManager();
        ads.setAdsExternalInitListener(listener);
        ads.initAds(activity);
        // The listener gets the success, and so the engine never hears INIT_SUCCEED.
        await(() -> heard.size() == 1);

        // An empty media_id makes the start fail, which the listener hears as onInitFailed.
        TestSupport.STRINGS.put(R.string.media_id, "");
        AdsManager failing = new AdsManager();
        failing.setAdsExternalInitListener(listener);
        failing.initAds(activity);
        await(() -> heard.size() == 2);

        assertEquals(Arrays.asList("suc", "failed"), heard);
        assertFalse(engine().contains("INIT_SUCCEED"));
        // After a failed start, no rewarded video is available.
        assertFalse(failing.hasRewardVideo(activity));
    }

    @Test
    public void interAndRewardLoadOneAtATimeWhenNotReadyAndReloadAfterClose() {
        Reward reward = new Reward(activity, "reward-x");
        // The first check on an ad that isn't ready starts a load and shows a toast with this
        // text.
        assertFalse(reward.hasRewardVideo());
        assertEquals("广告正在加载,请稍等...", ShadowToast.getTextOfLatestToast());
        // A second check starts no further load, so after idle there is one load per id.
        assertFalse(reward.hasRewardVideo());
        Inter inter = new Inter(activity);
        assertFalse(inter.hasInter());
        assertFalse(inter.hasInter());
        idle();
        assertEquals(1, adCalls("load", "reward-x"));
        assertEquals(1, adCalls("load", "inter-placeholder"));

        assertTrue(reward.hasRewardVideo());
        assertTrue(inter.hasInter());
        // Closing each ad after its show loads the next one, which makes two loads per id.
        reward.showRewardVideo(activity);
        inter.showInter();
        idle();
        assertEquals(2, adCalls("load", "reward-x"));
        assertEquals(2, adCalls("load", "inter-placeholder"));
        assertTrue(reward.hasRewardVideo());
        assertTrue(inter.hasInter());
    }

    @Test
    public void aRewardClosedBeforeItIsVerifiedIsNotCompleted() {
        Reward reward = new Reward(activity, "reward-x");
        idle();
        // Show and close with no verification between them, so the engine is never told the reward
        // completed.
        reward.onAdShow();
        reward.onAdClose();
        assertFalse(engine().contains("REWARD_COMPLETE"));
    }
}

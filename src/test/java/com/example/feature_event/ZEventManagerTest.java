/*
 * Checks ZEventManager's forwarding twice: through the standard list into the OLab tracker's log
 * lines, and through recording proxies that show the call order and what a second init does. All
 * proxies of a test write into the shared calls list, so their entries interleave in the order the
 * calls reached them.
 */
package com.example.feature_event;

import static com.priletec.ads.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.example.feature_event.common.IEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZEventManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    /**
     * Any IEvent call is logged as "name.method[args]".
     */
    private IEvent recorder(String name) {
        return (IEvent) Proxy.newProxyInstance(IEvent.class.getClassLoader(), new Class<?>[]{IEvent.class},
                (proxy, method, args) -> {
                    // args is null for methods without arguments, giving entries like
                    // "a.onSplashAdLoad".
                    calls.add(name + "." + method.getName() + (args == null ? "" : Arrays.toString(args)));
                    // Returning the proxy for IEvent-typed methods keeps debugMode chainable;
                    // every other method is void, so null is returned for them.
                    return method.getReturnType() == IEvent.class ? proxy : null;
                });
    }

    @Test
    public void everyCallReachesTheOLabTracker() throws Exception {
        // The standard list includes the OLab tracker, whose log lines are read back below.
        ZEventManager.instance.init(context, ZEventManager.standardIEventList.toArray(new IEvent[0]));
        ZEventManager.instance.debugMode(true);
        ZEventManager.instance.reportCustomEvent("level_start", new JSONObject().put("level", 3));
        ZEventManager.instance.onInit(context, "user-1");
        ZEventManager.instance.onBannerLoadFailed("timeout");
        ZEventManager.instance.onRewardVideoClose();
        ZEventManager.instance.keyEventReport("vivo", "reward");

        // The first OLab entry is left out of the comparison; it is written during init, before
        // debugMode.
        List<String> olab = logs("OLab");
        // Callbacks without arguments become {}, and onInit shows up as a user id, not as a
        // tracked event.
        assertEquals(Arrays.asList(
                "debug true",
                "track level_start {\"level\":3}",
                "user user-1",
                "track onBannerLoadFailed {\"msg\":\"timeout\"}",
                "track onRewardVideoClose {}",
                "track keyEventReport {\"ads_source\":\"vivo\",\"ads_type\":\"reward\"}"),
                olab.subList(1, olab.size()));
    }

    @Test
    public void forwardsInArgumentOrderAndARepeatedInitReplacesTheTrackers() {
        // A fresh manager keeps these proxies out of the shared instance.
        ZEventManager manager = new ZEventManager();
        manager.init(context, recorder("a"), recorder("b"));
        manager.onSplashAdLoad();
        manager.keyEventReport("source", "type");
        // debugMode returns the manager itself, not what a tracker returned.
        assertSame(manager, manager.debugMode(false));

        // The second init replaces a and b, so the later onNativeAdLoad reaches only c.
        manager.init(context, recorder("c"));
        manager.onNativeAdLoad("p");
        assertEquals(Arrays.asList(
                "a.internalInit[" + context + "]", "b.internalInit[" + context + "]",
                "a.onSplashAdLoad", "b.onSplashAdLoad",
                "a.keyEventReport[source, type]", "b.keyEventReport[source, type]",
                "a.debugMode[false]", "b.debugMode[false]",
                "c.internalInit[" + context + "]", "c.onNativeAdLoad[p]"), calls);
    }
}

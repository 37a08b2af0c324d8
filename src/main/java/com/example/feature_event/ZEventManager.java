/*
 * Fans every analytics and ad lifecycle callback out to a list of IEvent receivers, so callers
 * report once through the shared instance. init sets up the device id, replaces the receiver list
 * with the events passed in and calls internalInit on each. After that, every other method walks
 * the list in order and calls the same method with the same arguments. Before init, or after init
 * with no events, each forwarding call does nothing. A receiver that throws stops delivery to the
 * receivers after it.
 */
package com.example.feature_event;

import android.content.Context;

import com.dk.thinking.DeviceUtil;
import com.example.feature_event.common.IEvent;
import com.example.feature_event.oLab.EventOLab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class ZEventManager implements IEvent {
    /**
     * Public and not final, so callers can replace this shared instance; each method acts only on
     * the object it is invoked on.
     */
    public static ZEventManager instance = new ZEventManager();
    /**
     * Filled once at class load with one EventOLab; init does not read it, so its receivers get
     * callbacks only if a caller passes them to init.
     */
    public static final List<IEvent> standardIEventList = new ArrayList<>();

    static {
        standardIEventList.add(new EventOLab());
    }

    /**
     * Receivers for this instance, in the order passed to init; a receiver passed twice appears
     * twice and is called twice per event.
     */
    private final List<IEvent> internalIEventList = new ArrayList<>();

    @Override
    public void internalInit(Context context) {

    }

    public void init(Context ctx, IEvent... events) {
        // 初始化设备id
        DeviceUtil.init(ctx);
        // Clearing first makes a second init replace the receivers rather than add to them; for
        // example init(a, b) then init(c) leaves only c.
        internalIEventList.clear();
        internalIEventList.addAll(Arrays.asList(events));

        // Setup runs in argument order after the list is filled; if one internalInit throws, later
        // receivers are not initialized but already sit in the list.
        for (IEvent event : events) {
            event.internalInit(ctx);
        }
    }

    @Override
    public IEvent debugMode(boolean debug) {
        // The value each receiver returns is ignored.
        for (IEvent iEvent : internalIEventList) {
            iEvent.debugMode(debug);
        }

        // Returning the manager lets callers chain a call such as instance.debugMode(true) onto
        // the next report.
        return this;
    }

    @Override
    public void reportCustomEvent(String eventName, JSONObject data) {
        // The same JSONObject goes to every receiver, so a receiver that changes it changes what
        // later receivers see.
        for (IEvent iEvent : internalIEventList) {
            iEvent.reportCustomEvent(eventName, data);
        }
    }

    @Override
    public void onInit(Context ctx, String userId) {
        // userId is passed unchanged; nothing here checks it for null or empty.
        for (IEvent iEvent : internalIEventList) {
            iEvent.onInit(ctx, userId);
        }
    }

    @Override
    public void onInitSuc() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onInitSuc();
        }
    }

    @Override
    public void onInitFailed(String msg) {
        // The message reaches each receiver exactly as given, null included.
        for (IEvent iEvent : internalIEventList) {
            iEvent.onInitFailed(msg);
        }
    }

    @Override
    public void onBannerLoaded() {
        // The manager keeps no count or flag for banner or later ad callbacks, so the order of
        // load, impression and click is whatever the caller reports.
        for (IEvent iEvent : internalIEventList) {
            iEvent.onBannerLoaded();
        }
    }

    @Override
    public void onBannerLoadFailed(String msg) {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onBannerLoadFailed(msg);
        }
    }

    @Override
    public void onBannerImpression() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onBannerImpression();
        }
    }

    @Override
    public void onBannerClick() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onBannerClick();
        }
    }

    @Override
    public void onInterstitialTrigger() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onInterstitialTrigger();
        }
    }

    @Override
    public void onInterstitialLoadFailed(String msg) {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onInterstitialLoadFailed(msg);
        }
    }

    @Override
    public void onInterstitialLoaded() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onInterstitialLoaded();
        }
    }

    @Override
    public void onInterstitialImpression() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onInterstitialImpression();
        }
    }

    @Override
    public void onInterstitialClick() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onInterstitialClick();
        }
    }

    @Override
    public void onInterstitialClose() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onInterstitialClose();
        }
    }

    @Override
    public void onIntersPageTrigger() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onIntersPageTrigger();
        }
    }

    @Override
    public void onIntersPageLoadFailed(String msg) {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onIntersPageLoadFailed(msg);
        }
    }

    @Override
    public void onIntersPageLoaded() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onIntersPageLoaded();
        }
    }

    @Override
    public void onIntersPageImpression() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onIntersPageImpression();
        }
    }

    @Override
    public void onIntersPageClick() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onIntersPageClick();
        }
    }

    @Override
    public void onIntersPageClose() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onIntersPageClose();
        }
    }

    @Override
    public void onRewardVideoLoaded() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onRewardVideoLoaded();
        }
    }

    @Override
    public void onRewardVideoTrigger() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onRewardVideoTrigger();
        }
    }

    @Override
    public void onRewardVideoOpen() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onRewardVideoOpen();
        }
    }

    @Override
    public void onRewardVideoImpression() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onRewardVideoImpression();
        }
    }

    @Override
    public void onRewardVideoClick() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onRewardVideoClick();
        }
    }

    @Override
    public void onRewardVideoClose() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onRewardVideoClose();
        }
    }

    @Override
    public void onRewardVideoComplete() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onRewardVideoComplete();
        }
    }

    @Override
    public void onRewardedVideoAdShowFailed(String msg) {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onRewardedVideoAdShowFailed(msg);
        }
    }

    @Override
    public void onSplashTrigger() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onSplashTrigger();
        }
    }

    @Override
    public void onSplashAdLoad() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onSplashAdLoad();
        }
    }

    @Override
    public void onSplashAdLoadFailed(String msg) {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onSplashAdLoadFailed(msg);
        }
    }

    @Override
    public void onSplashAdClicked() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onSplashAdClicked();
        }
    }

    @Override
    public void onSplashAdShowed() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onSplashAdShowed();
        }
    }

    @Override
    public void onSplashAdShowFailed(String msg) {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onSplashAdShowFailed(msg);
        }
    }

    @Override
    public void onSplashAdDismissed() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onSplashAdDismissed();
        }
    }

    @Override
    public void onNativeAdLoad() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onNativeAdLoad();
        }
    }

    @Override
    public void onNativeAdLoad(String params) {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onNativeAdLoad(params);
        }
    }

    @Override
    public void onNativeAdFailed(String msg) {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onNativeAdFailed(msg);
        }
    }

    @Override
    public void onNativeAdClicked() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onNativeAdClicked();
        }
    }

    @Override
    public void onNativeAdShowed() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onNativeAdShowed();
        }
    }

    @Override
    public void onNativeAdClosed() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onNativeAdClosed();
        }
    }

    @Override
    public void onNativeAdTrigger() {
        for (IEvent iEvent : internalIEventList) {
            iEvent.onNativeAdTrigger();
        }
    }

    @Override
    public void keyEventReport(String ads_source, String ads_type) {
        // Both strings go to each receiver in the order they arrive, with no mapping or checks.
        for (IEvent iEvent : internalIEventList) {
            iEvent.keyEventReport(ads_source, ads_type);
        }
    }
}

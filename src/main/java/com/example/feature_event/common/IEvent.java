/*
 * Lists every call a tracker takes: setup, debug switching, custom events and the user id. It then
 * has one callback for each step in the life of each ad format (banner, interstitial, interstitial
 * page, rewarded video, splash, native), plus keyEventReport. ZEventManagerTest shows
 * ZEventManager passing each call to all trackers in the order they were given to init.
 */
package com.example.feature_event.common;

import android.content.Context;

import org.json.JSONObject;

/**
 * One event tracker. ZEventManager runs internalInit once, then forwards every other call to it.
 */
public interface IEvent {
    void internalInit(Context context);

    /**
     * Returns a tracker for chaining; ZEventManager's own debugMode returns the manager, not this
     * value.
     */
    IEvent debugMode(boolean debug);

    void reportCustomEvent(String eventName, JSONObject data);

    void onInit(Context ctx, String userId);

    void onInitSuc();

    void onInitFailed(String msg);

    void onBannerLoaded();

    void onBannerLoadFailed(String msg);

    void onBannerImpression();

    void onBannerClick();

    void onInterstitialTrigger();

    void onInterstitialLoadFailed(String msg);

    void onInterstitialLoaded();

    void onInterstitialImpression();

    void onInterstitialClick();

    void onInterstitialClose();

    void onIntersPageTrigger();

    void onIntersPageLoadFailed(String msg);

    void onIntersPageLoaded();

    void onIntersPageImpression();

    void onIntersPageClick();

    void onIntersPageClose();

    void onRewardVideoLoaded();

    void onRewardVideoTrigger();

    void onRewardVideoOpen();

    void onRewardVideoImpression();

    void onRewardVideoClick();

    void onRewardVideoClose();

    void onRewardVideoComplete();

    void onRewardedVideoAdShowFailed(String msg);

    void onSplashTrigger();

    void onSplashAdLoad();

    void onSplashAdLoadFailed(String msg);

    void onSplashAdClicked();

    void onSplashAdShowed();

    void onSplashAdShowFailed(String msg);

    void onSplashAdDismissed();

    void onNativeAdLoad();

    /**
     * The same event as onNativeAdLoad(), with a params string attached.
     */
    void onNativeAdLoad(String params);

    void onNativeAdFailed(String msg);

    void onNativeAdClicked();

    void onNativeAdShowed();

    void onNativeAdClosed();

    void onNativeAdTrigger();

    void keyEventReport(String ads_source, String ads_type);
}

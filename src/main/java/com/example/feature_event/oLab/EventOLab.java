/*
 * Sends ad and SDK lifecycle callbacks to OLabAnalytics as tracked events. Every callback goes
 * through send, which builds a JSONObject from alternating name and value arguments and tracks it
 * under the callback's name. internalInit must run first, because it starts OLabAnalytics with the
 * app id, app name and device id. onInit only sets the user id, and custom events go through
 * unchanged.
 */
package com.example.feature_event.oLab;

import android.content.Context;

import com.dk.thinking.DeviceUtil;
import com.example.feature_event.R;
import com.example.feature_event.common.IEvent;
import com.olab.sdk.OLabAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The OLab tracker. Each ad and SDK callback is sent as one event named after the callback, with
 * its arguments as properties.
 */
public class EventOLab implements IEvent {

    /**
     * The app id and name come from string resources, so changing them needs no code change.
     */
    @Override
    public void internalInit(Context context) {
        // ZEventManager.init runs DeviceUtil.init first, so the device id is ready here.
        OLabAnalytics.init(context, context.getString(R.string.olab_app_id),
                context.getString(R.string.olab_app_name), DeviceUtil.getDeviceId());
    }

    /**
     * Returns this so calls can be chained; the flag goes straight to OLabAnalytics.
     */
    @Override
    public IEvent debugMode(boolean debug) {
        OLabAnalytics.setDebugMode(debug);
        return this;
    }

    /**
     * data is passed on as it is: level_start with {"level":3} is tracked as exactly that, not
     * wrapped in send's properties.
     */
    @Override
    public void reportCustomEvent(String eventName, JSONObject data) {
        OLabAnalytics.track(eventName, data);
    }

    /**
     * ctx is unused and no event is sent; only the user id is set.
     */
    @Override
    public void onInit(Context ctx, String userId) {
        OLabAnalytics.setUserId(userId);
    }

    @Override
    public void onInitSuc() {
        // With no arguments the properties object is empty, so the event arrives as onInitSuc with
        // {}.
        send("onInitSuc");
    }

    @Override
    public void onInitFailed(String msg) {
        // Every failure callback puts its text under "msg", so "timeout" gives {"msg":"timeout"}.
        // A null msg leaves the key out, since JSONObject.put with a null value removes the name.
        send("onInitFailed", "msg", msg);
    }

    @Override
    public void onBannerLoaded() {
        send("onBannerLoaded");
    }

    @Override
    public void onBannerLoadFailed(String msg) {
        send("onBannerLoadFailed", "msg", msg);
    }

    @Override
    public void onBannerImpression() {
        send("onBannerImpression");
    }

    @Override
    public void onBannerClick() {
        send("onBannerClick");
    }

    @Override
    public void onInterstitialTrigger() {
        send("onInterstitialTrigger");
    }

    @Override
    public void onInterstitialLoadFailed(String msg) {
        send("onInterstitialLoadFailed", "msg", msg);
    }

    @Override
    public void onInterstitialLoaded() {
        send("onInterstitialLoaded");
    }

    @Override
    public void onInterstitialImpression() {
        send("onInterstitialImpression");
    }

    @Override
    public void onInterstitialClick() {
        send("onInterstitialClick");
    }

    @Override
    public void onInterstitialClose() {
        send("onInterstitialClose");
    }

    @Override
    public void onIntersPageTrigger() {
        send("onIntersPageTrigger");
    }

    @Override
    public void onIntersPageLoadFailed(String msg) {
        send("onIntersPageLoadFailed", "msg", msg);
    }

    @Override
    public void onIntersPageLoaded() {
        send("onIntersPageLoaded");
    }

    @Override
    public void onIntersPageImpression() {
        send("onIntersPageImpression");
    }

    @Override
    public void onIntersPageClick() {
        send("onIntersPageClick");
    }

    @Override
    public void onIntersPageClose() {
        send("onIntersPageClose");
    }

    @Override
    public void onRewardVideoLoaded() {
        send("onRewardVideoLoaded");
    }

    @Override
    public void onRewardVideoTrigger() {
        send("onRewardVideoTrigger");
    }

    @Override
    public void onRewardVideoOpen() {
        send("onRewardVideoOpen");
    }

    @Override
    public void onRewardVideoImpression() {
        send("onRewardVideoImpression");
    }

    @Override
    public void onRewardVideoClick() {
        send("onRewardVideoClick");
    }

    @Override
    public void onRewardVideoClose() {
        send("onRewardVideoClose");
    }

    @Override
    public void onRewardVideoComplete() {
        send("onRewardVideoComplete");
    }

    @Override
    public void onRewardedVideoAdShowFailed(String msg) {
        send("onRewardedVideoAdShowFailed", "msg", msg);
    }

    @Override
    public void onSplashTrigger() {
        send("onSplashTrigger");
    }

    @Override
    public void onSplashAdLoad() {
        send("onSplashAdLoad");
    }

    @Override
    public void onSplashAdLoadFailed(String msg) {
        send("onSplashAdLoadFailed", "msg", msg);
    }

    @Override
    public void onSplashAdClicked() {
        send("onSplashAdClicked");
    }

    @Override
    public void onSplashAdShowed() {
        send("onSplashAdShowed");
    }

    @Override
    public void onSplashAdShowFailed(String msg) {
        send("onSplashAdShowFailed", "msg", msg);
    }

    @Override
    public void onSplashAdDismissed() {
        send("onSplashAdDismissed");
    }

    @Override
    public void onNativeAdLoad() {
        send("onNativeAdLoad");
    }

    /**
     * Shares its event name with the no-argument onNativeAdLoad; only the "params" property tells
     * the two apart.
     */
    @Override
    public void onNativeAdLoad(String params) {
        send("onNativeAdLoad", "params", params);
    }

    @Override
    public void onNativeAdFailed(String msg) {
        send("onNativeAdFailed", "msg", msg);
    }

    @Override
    public void onNativeAdClicked() {
        send("onNativeAdClicked");
    }

    @Override
    public void onNativeAdShowed() {
        send("onNativeAdShowed");
    }

    @Override
    public void onNativeAdClosed() {
        send("onNativeAdClosed");
    }

    @Override
    public void onNativeAdTrigger() {
        send("onNativeAdTrigger");
    }

    @Override
    public void keyEventReport(String ads_source, String ads_type) {
        // Two pairs: ("vivo", "reward") gives {"ads_source":"vivo","ads_type":"reward"}.
        send("keyEventReport", "ads_source", ads_source, "ads_type", ads_type);
    }

    /**
     * keyValues alternate a property name and its value.
     */
    private void send(String eventName, String... keyValues) {
        JSONObject properties = new JSONObject();
        try {
            // Steps two at a time: for ("msg", "timeout"), i = 0 puts msg to timeout and i = 2
            // ends the loop; with no keyValues the loop doesn't run.
            for (int i = 0; i < keyValues.length; i += 2) {
                properties.put(keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException ignored) {
        }
        // Reached on every path, so each callback gives exactly one track call.
        OLabAnalytics.track(eventName, properties);
    }
}

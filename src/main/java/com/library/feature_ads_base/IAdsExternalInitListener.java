/*
 * AdsManagerTest gets one call per initAds: onInitFailed when media_id is empty.
 */
package com.library.feature_ads_base;

/**
 * Handed in by the game to hear the ad SDK's start instead of the engine message.
 */
public interface IAdsExternalInitListener {
    void onInitSuc();

    void onInitFailed();
}

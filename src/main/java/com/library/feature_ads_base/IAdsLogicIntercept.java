/*
 * Once set on AdsManager, these answer hasInterstitial and hasRewardVideo; the String form gets
 * the place asked about.
 */
package com.library.feature_ads_base;

/**
 * Handed in by the game to decide, in place of the built-in checks, whether an ad may show.
 */
public interface IAdsLogicIntercept {
    boolean isInterValid();

    boolean isRewardValid();

    boolean isRewardValid(String adPlace);
}

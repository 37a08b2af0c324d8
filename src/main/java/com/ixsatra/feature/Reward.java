/*
 * Preloads a vivo reward video for the given ad id, shows it on demand and reports load, open,
 * click, failure, play error and completion to the engine through AdsCallbackCenter. Three flags
 * carry the state: rewardIsLoading blocks overlapping loads, rewardIsLoaded marks an ad that can
 * be shown, and rewardVerified records onRewardVerify until the ad closes. A normal cycle is
 * constructor, loadRewardVideo, onAdReady, hasRewardVideo, showRewardVideo, onAdShow,
 * onRewardVerify and then onAdClose. onAdClose reports completion only if verified, resets the
 * flags and preloads the next ad.
 */
package com.ixsatra.feature;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.library.feature_ads_base.util.UtilLog;
import com.library.feature_ads_base.util.UtilPackage;
import com.priletec.ads.AdsCallbackCenter;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class Reward implements UnifiedVivoRewardVideoAdListener, MediaListener {

    private final Activity activity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Built once per instance and reused for every ad object that loadRewardVideo creates.
     */
    private AdParams adParams;

    private boolean rewardIsLoading;
    private boolean rewardIsLoaded;
    private boolean rewardVerified;

    private UnifiedVivoRewardVideoAd rewardVideoAd;

    public Reward(Activity activity, String adId) {
        this.activity = activity;
        adParams = new AdParams.Builder(adId).build();
        UtilLog.printLog("Unity==vivo==id", adId);
        loadRewardVideo();
    }

    private void loadRewardVideo() {
        mHandler.post(() -> {
            if (UtilPackage.isActivityInvalid(activity)) {
                return;
            }

            if (rewardIsLoading) {
                return;
            }

            // The loaded flag is cleared before the new load, so hasRewardVideo returns false
            // until this ad's onAdReady arrives.
            rewardIsLoaded = false;
            rewardIsLoading = true;
            rewardVideoAd = new UnifiedVivoRewardVideoAd(activity, adParams, Reward.this);
            rewardVideoAd.setMediaListener(this);
            rewardVideoAd.loadAd();
        });
    }

    /**
     * REWARD_SHOW goes to the engine on every call, even when no ad is loaded and nothing is
     * shown. The parameter hides the field, so the ad is shown in the activity passed here.
     */
    public void showRewardVideo(Activity activity) {
        mHandler.post(() -> {
            onRewardVideoTrigger();
            if (rewardVideoAd != null && rewardIsLoaded) {
                rewardVideoAd.showAd(activity);
            }
        });
    }

    private void onRewardVideoTrigger() {
        AdsCallbackCenter.sendMessageToEngine("REWARD_SHOW");
    }

    /**
     * With an invalid activity this returns false at once, without a toast or a load. Otherwise a
     * missing ad shows a short toast and starts a load, and the method still returns false this
     * time.
     */
    public boolean hasRewardVideo() {
        if (UtilPackage.isActivityInvalid(activity)) {
            return false;
        }

        boolean canShow = rewardVideoAd != null && rewardIsLoaded;
        if (!canShow) {
            Toast.makeText(activity, "广告正在加载,请稍等...", Toast.LENGTH_SHORT).show();
            loadRewardVideo();
        }
        return canShow;
    }

    @Override
    public void onVideoStart() {
        UtilLog.printLog("Unity==vivo==reward", "onVideoStart");
    }

    @Override
    public void onVideoPause() {
        UtilLog.printLog("Unity==vivo==reward", "onVideoPause");
    }

    @Override
    public void onVideoPlay() {
        UtilLog.printLog("Unity==vivo==reward", "onVideoPlay");
    }

    @Override
    public void onRewardVerify() {
        UtilLog.printLog("Unity==vivo==reward", "onRewardVerify");
        // Read and cleared in onAdClose; it decides whether REWARD_COMPLETE is sent.
        rewardVerified = true;
    }

    @Override
    public void onVideoError(VivoAdError vivoAdError) {
        UtilLog.printLog("Unity==vivo==reward", "onVideoError");
        AdsCallbackCenter.sendMessageToEngine("REWARD_PLAY_ERROR");
    }

    @Override
    public void onVideoCompletion() {
        UtilLog.printLog("Unity==vivo==reward", "onVideoCompletion");
    }

    @Override
    public void onVideoCached() {
        UtilLog.printLog("Unity==vivo==reward", "onVideoCached");
    }

    @Override
    public void onAdReady() {
        // Clearing the loading flag lets a later loadRewardVideo run once this ad has been used.
        rewardIsLoading = false;
        rewardIsLoaded = true;
        AdsCallbackCenter.sendMessageToEngine("REWARD_LOADED");
        UtilLog.printLog("Unity==vivo==reward", "onAdReady");
    }

    @Override
    public void onAdShow() {
        UtilLog.printLog("Unity==vivo==reward", "onAdShow");
        AdsCallbackCenter.sendMessageToEngine("REWARD_OPEN");
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        // Both flags go false, so the next hasRewardVideo call shows the toast and retries the
        // load.
        rewardIsLoading = false;
        rewardIsLoaded = false;
        AdsCallbackCenter.sendMessageToEngine("REWARD_FAILED");
        UtilLog.printLog("Unity==vivo==reward", "onAdFailed==" + vivoAdError);
    }

    @Override
    public void onAdClick() {
        UtilLog.printLog("Unity==vivo==reward", "onAdClick");
        AdsCallbackCenter.sendMessageToEngine("REWARD_CLICK");
    }

    @Override
    public void onAdClose() {
        UtilLog.printLog("Unity==vivo==reward", "onAdClose");
        // Only a verified reward is reported, so closing the video early grants nothing.
        if (rewardVerified) {
            AdsCallbackCenter.sendMessageToEngine("REWARD_COMPLETE");
        }
        // Reset after the check so the next ad starts unverified and cannot inherit this ad's
        // reward.
        rewardVerified = false;
        rewardIsLoaded = false;
        loadRewardVideo();
    }
}

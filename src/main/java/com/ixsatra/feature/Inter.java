/*
 * Keeps one vivo interstitial video preloaded, shows it on request and reports show, failure,
 * click, close and play errors to the engine through AdsCallbackCenter. Loading starts in the
 * constructor and starts again whenever hasInter finds no ready ad or an ad closes. isInterLoading
 * blocks overlapping loads, and isInterAdReady marks a loaded ad. Loads and shows run on the main
 * thread through the handler, while the listener callbacks update the two flags.
 */
package com.ixsatra.feature;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.example.feature_vivo.R;
import com.library.feature_ads_base.util.UtilLog;
import com.library.feature_ads_base.util.UtilPackage;
import com.priletec.ads.AdsCallbackCenter;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class Inter implements UnifiedVivoInterstitialAdListener, MediaListener {
    private final Activity activity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Built once from inter_id and reused for every new ad object that loadInter creates.
     */
    private final AdParams videoAdParams;
    private UnifiedVivoInterstitialAd interstitialAd;

    private boolean isInterLoading;
    private boolean isInterAdReady;

    public Inter(Activity activity) {
        this.activity = activity;

        String id = activity.getString(R.string.inter_id);
        videoAdParams = new AdParams.Builder(id).build();

        UtilLog.printLog("Unity==vivo==inter", id);
        loadInter();
    }

    private void loadInter() {
        mHandler.post(() -> {
            // The flags stay unchanged when the activity is invalid, so the next hasInter call
            // tries the load again.
            if (UtilPackage.isActivityInvalid(activity)) {
                return;
            }

            // While a load is in flight, no second ad object is made; onAdReady or onAdFailed
            // clears this flag.
            if (isInterLoading) {
                return;
            }

            isInterAdReady = false;
            isInterLoading = true;
            // Each load makes a fresh ad object and replaces the old reference, so a spent ad is
            // never shown twice.
            interstitialAd = new UnifiedVivoInterstitialAd(activity, videoAdParams, this);
            interstitialAd.setMediaListener(this);
            interstitialAd.loadVideoAd();
        });
    }

    /**
     * Readiness is checked again on the main thread. If no ad is ready, that check starts a load,
     * nothing is shown and the engine gets no message.
     */
    public void showInter() {
        mHandler.post(() -> {
            if (hasInter()) {
                interstitialAd.showVideoAd(activity);
            }
        });
    }

    /**
     * The check has a side effect: a false result also starts a load. Example: called before
     * onAdReady, it returns false, and loadInter exits early because isInterLoading is still true.
     */
    public boolean hasInter() {
        boolean canShow = interstitialAd != null && isInterAdReady;
        if (!canShow) {
            loadInter();
        }
        return canShow;
    }

    @Override
    public void onAdReady() {
        // Clearing the loading flag here lets the next loadInter create a new ad after this one is
        // used.
        isInterLoading = false;
        isInterAdReady = true;
        UtilLog.printLog("Unity==vivo==inter", "onAdReady");
    }

    @Override
    public void onAdShow() {
        UtilLog.printLog("Unity==vivo==inter_ads", "onAdShow");
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_OPEN");
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        // Only the loading flag is cleared and readiness stays false, so the next hasInter call
        // retries the load.
        isInterLoading = false;
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_FAILED");
        UtilLog.printLog("Unity==vivo==inter", "onAdFailed==" + vivoAdError.toString());
    }

    @Override
    public void onAdClick() {
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_CLICK");
    }

    @Override
    public void onAdClose() {
        UtilLog.printLog("Unity==vivo==inter_ads", "onAdClose");
        // The shown ad is spent. Readiness is cleared before the engine hears about the close, and
        // loadInter fetches a new one.
        isInterAdReady = false;
        loadInter();
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_CLOSE");
    }

    @Override
    public void onVideoError(VivoAdError vivoAdError) {
        UtilLog.printLog("Unity==vivo==inter_ads", "onAdFailed==" + vivoAdError);
        AdsCallbackCenter.sendMessageToEngine("INTERSTITIAL_PLAY_ERROR");
    }

    /**
     * The video progress callbacks are not used; the interstitial's state follows only the ad
     * listener events.
     */
    @Override
    public void onVideoPlay() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoCompletion() {

    }

    @Override
    public void onVideoCached() {

    }
}

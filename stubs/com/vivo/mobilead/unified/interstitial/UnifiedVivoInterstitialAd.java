/* Stand-in for the vivo ad SDK, which no registry serves: only what this project calls. */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd extends StandInAd {
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadVideoAd() {
        load(listener::onAdReady, listener::onAdFailed);
    }

    /**
     * Shows nothing in this stub, unlike the vivo SDK, which displays the ad: it only queues the
     * show, video and close callbacks on the main looper.
     */
    public void showVideoAd(Activity activity) {
        log("show");
        answer(listener::onAdShow);
        playVideo(mediaListener);
        answer(listener::onAdClose);
    }
}

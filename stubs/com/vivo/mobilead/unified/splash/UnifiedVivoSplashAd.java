/* Stand-in for the vivo ad SDK, which no registry serves: only what this project calls. */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoSplashAd extends StandInAd {
    private final UnifiedVivoSplashAdListener listener;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        super(activity, params);
        this.listener = listener;
    }

    /** Ready with a view that skips when tapped, shown at once, and over 5 s later. */
    public void loadAd() {
        load(() -> {
            View view = adView("vivo splash ad (" + (isLandscape() ? "landscape" : "portrait") + ")  跳过");
            // Any tap skips and onAdClick never fires, unlike the vivo SDK, which reports ad taps
            // as clicks.
            view.setOnClickListener(v -> {
                destroy();
                listener.onAdSkip();
            });
            listener.onAdReady(view);
            answer(listener::onAdShow);
            answerAfter(5000, listener::onAdTimeOver);
        }, listener::onAdFailed);
    }
}

/*
 * Loads a floating icon ad on construction and shows it as soon as it is ready. A close or a
 * failure schedules a fresh load on the main-thread handler, so the ad keeps cycling until
 * onDestroy.
 */
package com.talletra;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.player.R;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

public class VivoIconAd implements UnifiedVivoFloatIconAdListener {
    private final Activity activity;
    private final String mIconId;
    //ICon广告对象
    private UnifiedVivoFloatIconAd unifiedVivoFloatIconAd;
    //广告参数对象
    private AdParams adParams;
    //广告是否已经到达(可渲染状态)
    private boolean isReady = false;
    // Holds the delayed reloads, so onDestroy can cancel them.
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public VivoIconAd(Activity activity) {
        this.activity = activity;

        mIconId = activity.getString(R.string.icon_id);
        // Every later load reuses the AdParams built here.
        adParams = new AdParams.Builder(mIconId).build();

        loadAd();
    }

    public void loadAd() {
        // Each load builds a new ad object and replaces the field, so showAd and onDestroy act on
        // the most recent one.
        unifiedVivoFloatIconAd = new UnifiedVivoFloatIconAd(activity, adParams, this);
        unifiedVivoFloatIconAd.loadAd();
    }

    public void showAd() {
        // Does nothing before onAdReady or after onAdClose, because isReady is false then.
        if (unifiedVivoFloatIconAd != null && isReady) {
            unifiedVivoFloatIconAd.showAd(activity);
        }
    }

    @Override
    public void onAdReady() {
        isReady = true;

        showAd();
    }

    @Override
    public void onAdClose() {
        // Cleared so that a showAd call during the reload delay does nothing.
        isReady = false;

        // The delay is 30000 ms, which is 30 s.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        }, 30000);
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        // Each failure schedules another load, so retries continue every 30 s until onDestroy.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        }, 30000);
    }

    public void onDestroy() {
        // A null token removes every pending reload on this handler.
        mHandler.removeCallbacksAndMessages(null);
        if (unifiedVivoFloatIconAd != null) {
            unifiedVivoFloatIconAd.destroy();
        }
    }
}

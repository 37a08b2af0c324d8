/*
 * Shows a vivo banner ad inside a FrameLayout that is laid over the activity's content, centred at
 * the top or bottom. showBanner builds the ad parameters with a 30-second refresh and creates the
 * container once. On the main thread it then re-attaches the container and replaces any earlier ad
 * with a newly loaded one. onAdReady puts the ad's view into the container, and hideBanner empties
 * the container and destroys the ad. The container is reused across calls, and all view and ad
 * work runs through the main-looper handler.
 */
package com.ixsatra.feature;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.feature_vivo.R;
import com.library.feature_ads_base.util.UtilPackage;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class Banner implements UnifiedVivoBannerAdListener {

    private final Activity activity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final String mBannerId;
    private AdParams adParams;

    private UnifiedVivoBannerAd vivoBannerAd;

    /**
     * Created on the first showBanner and kept for later calls, so each banner reuses the same
     * view.
     */
    private ViewGroup bannerContainer;

    public Banner(Activity activity) {
        this.activity = activity;
        mBannerId = activity.getString(R.string.banner_id);
    }

    public void showBanner(boolean isTop) {
        // With no banner id configured, nothing happens: no container is made and no ad is loaded.
        if (TextUtils.isEmpty(mBannerId)) {
            return;
        }

        AdParams.Builder builder = new AdParams.Builder(mBannerId);
        builder.setRefreshIntervalSeconds(30);
        adParams = builder.build();

        if (bannerContainer == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerContainer = new FrameLayout(activity);
            bannerContainer.setLayoutParams(params);
        }

        // These parameters are the ones passed to addContentView, so they decide where the
        // container sits: top centre or bottom centre of the content area.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isTop) {
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }

        mHandler.post(() -> {
            // A view that already has a parent cannot be added again, so the container is detached
            // from its earlier position before it is re-added with the new gravity.
            if (bannerContainer.getParent() != null) {
                ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
            }

            activity.addContentView(bannerContainer, params);

            // The container is attached before this check, so it stays in place even when no ad is
            // created.
            if (UtilPackage.isActivityInvalid(activity)) {
                return;
            }

            // The previous ad is destroyed so that repeated showBanner calls never leave an older
            // ad running beside the new one.
            if (vivoBannerAd != null){
                vivoBannerAd.destroy();
            }
            vivoBannerAd = new UnifiedVivoBannerAd(activity, adParams, Banner.this);
            vivoBannerAd.loadAd();
        });
    }

    public void hideBanner() {
        mHandler.post(() -> {
            if (bannerContainer !=null){
                bannerContainer.removeAllViews();
            }

            if (vivoBannerAd != null){
                vivoBannerAd.destroy();
                vivoBannerAd = null;
            }
        });
    }

    @Override
    public void onAdReady(View view) {
        // After hideBanner nulls the ad, a late ready callback is dropped instead of refilling the
        // container. The replaced ad's view is removed, so one banner shows at a time.
        if (vivoBannerAd != null){
            bannerContainer.removeAllViews();
            bannerContainer.addView(view);
        }
    }

    /**
     * Show, failure, click and close events are ignored, and no banner event is sent to the
     * engine.
     */
    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClose() {
    }
}

/*
 * Singleton bridge between the game and the vivo ad SDK. postInitAds starts the SDK, and only when
 * that succeeds does it build the interstitial, reward, banner and splash wrappers, each one only
 * when its ID string resource is non-empty. Every show and has method checks for its wrapper
 * first, so before success, or with an empty ID, it does nothing or returns false.
 */
package com.priletec.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.example.feature_vivo.BuildConfig;
import com.example.feature_vivo.R;
import com.ixsatra.feature.Banner;
import com.ixsatra.feature.Inter;
import com.ixsatra.feature.Reward;
import com.ixsatra.feature.Splash;
import com.library.feature_ads_base.IAdsManagerBase;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.HashMap;

public class AdsManager extends IAdsManagerBase {

    private static AdsManager instance;
    /**
     * Maps an entry name to its reward wrapper; only needLoadReward fills it, after init succeeds,
     * so it stays empty until then.
     */
    private final HashMap<String, Reward> rewardMap = new HashMap<>();

    private Splash splash;
    private Inter inter;
    private Banner banner;

    public static AdsManager instance() {
        if (instance == null) instance = new AdsManager();
        return instance;
    }

    @Override
    public void postInitAds(final Activity activity) {
        String mediaId = activity.getString(R.string.media_id);
        VAdConfig adConfig = new VAdConfig.Builder()
                .setMediaId(mediaId)
                .setDebug(BuildConfig.DEBUG)
                .build();
        // The SDK gets the application context, while the callback keeps the activity and reuses
        // it to build the wrappers.
        VivoAdManager.getInstance().init(activity.getApplication(), adConfig, new VInitCallback() {
            @Override
            public void suceess() {
                //初始化成功的后续逻辑，可对齐进行广告加载等
                //NOTE:如若需要加载广告，请在初始化成功后进行。
                needLoadInter(activity);
                needLoadReward(activity);
                needLoadBanner(activity);
                needLoadSplash(activity);
                // An external listener takes priority: when one is set, the engine is not sent
                // INIT_SUCCEED.
                if (getAdsExternalInitListener() != null) {
                    getAdsExternalInitListener().onInitSuc();
                } else {
                    AdsCallbackCenter.sendMessageToEngine("INIT_SUCCEED");
                }
            }

            // Failure builds no wrappers and sends nothing to the engine; only an external
            // listener, if set, is told.
            @Override
            public void failed(VivoAdError err) {
                //初始化失败的后续逻辑
                //NOTE:请勿终止APP后续流程，广告并不影响APP的正常使用
                if (getAdsExternalInitListener() != null) {
                    getAdsExternalInitListener().onInitFailed();
                }

            }
        });
    }

    //region 内部初始化
    private void needLoadReward(Activity activity) {
        // The resource is either a single ID or comma-separated key:id pairs. Example:
        // "a:111,b:222" gives {a→111, b→222}, while "333" gives {base→333}. A value with no comma
        // is always stored under "base", even if it contains a colon.
        String rewardIds = activity.getString(R.string.reward_id);
        if (TextUtils.isEmpty(rewardIds)) return;
        if (rewardIds.contains(",")) {
            for (String keyAndId : rewardIds.split(",")) {
                String[] kv = keyAndId.split(":");
                // A repeated key overwrites the earlier one, so the last pair wins.
                rewardMap.put(kv[0], new Reward(activity, kv[1]));
            }
        } else {
            rewardMap.put("base", new Reward(activity, rewardIds));
        }
    }

    private void needLoadInter(Activity activity) {
        String interId = activity.getString(R.string.inter_id);
        if (TextUtils.isEmpty(interId)) return;
        inter = new Inter(activity);
    }

    private void needLoadBanner(Activity activity) {
        String bannerId = activity.getString(R.string.banner_id);
        if (TextUtils.isEmpty(bannerId)) return;
        banner = new Banner(activity);
    }

    private void needLoadSplash(Activity activity) {
        String splashId = activity.getString(R.string.splash_id);
        if (TextUtils.isEmpty(splashId)) return;
        splash = new Splash(activity);
    }


    //endregion

    @Override
    public void loadSplash(Activity activity, boolean byForce) {
    }

    /**
     * Native ads are not handled by this manager; the call does nothing.
     */
    @Override
    public void showNativeAd(Activity activity, double x_width, double y_height, ViewGroup container) {
    }

    @Override
    public void showSplash(Activity activity) {
        if (splash != null) splash.fetchSplashAd();
    }


    @Override
    public void showBanner(Activity activity) {
        // The one-argument form always passes false for isTop.
        if (banner != null) banner.showBanner(false);
    }

    @Override
    public void showBanner(Activity activity, boolean isTop) {
        if (banner != null) banner.showBanner(isTop);
    }

    @Override
    public void hideBanner() {
        if (banner != null) banner.hideBanner();
    }

    @Override
    public boolean postHasInterstitial(Activity activity) {
        if (inter == null) return false;
        return inter.hasInter();
    }

    @Override
    public void postShowInterstitial(Activity activity, String level) {
        if (inter != null) inter.showInter();
    }

    @Override
    public boolean postHasRewardVideo(Activity activity, String entry) {
        // An unknown entry falls back to "base", as in postShowRewardVideo.
        if (rewardMap.isEmpty()) return false;
        // Example with keys {a, base}: entry "a" checks a, and entry "c" checks base. With only
        // {a}, entry "c" returns false.
        if (rewardMap.containsKey(entry)) {
            Reward ad = rewardMap.get(entry);
            if (ad != null) return ad.hasRewardVideo();
        } else {
            Reward ad = rewardMap.get("base");
            if (ad != null) return ad.hasRewardVideo();
        }
        return false;
    }

    @Override
    public boolean postHasRewardVideo(Activity activity) {
        return !rewardMap.isEmpty();
    }

    @Override
    public void postShowRewardVideo(Activity activity, String entry) {
        // Same lookup as postHasRewardVideo(activity, entry); when neither the entry nor "base"
        // exists, the call does nothing.
        if (rewardMap.containsKey(entry)) {
            Reward ad = rewardMap.get(entry);
            if (ad != null) ad.showRewardVideo(activity);
        } else {
            Reward ad = rewardMap.get("base");
            if (ad != null) ad.showRewardVideo(activity);
        }
    }

}

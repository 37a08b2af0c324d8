/*
 * Base class for platform ad managers. initAds fetches a remote JSON config off the main thread,
 * stores it through SpfAd and loads the switches and interval settings into fields. It then calls
 * the subclass's postInitAds on the UI thread. The public has and show methods check the master
 * and per-type switches, then an optional IAdsLogicIntercept, then the interval timers, before
 * handing off to the abstract post methods. The show methods stamp the last-show times that the
 * interval checks read later.
 */
package com.library.feature_ads_base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.library.feature_ads_base.bean.BeanAdConfig;
import com.library.feature_ads_base.util.UtilPackage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class IAdsManagerBase {

    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    private IAdsExternalInitListener iAdsExternalInitListener;

    /**
     * Every switch starts false, so every has check returns false until the initAds task has set
     * them.
     */
    protected boolean enableAllAd = false;

    protected boolean enableInter = false;
    protected boolean enableReward = false;
    protected boolean enableBanner = false;
    protected boolean enableNative = false;

    // 是否忽略误点行为
    protected boolean ignoredMistakeClick = false;

    // 广告间隔逻辑 - 所有广告的最短间隔时长 由远程配置接管
    protected boolean adGlobalIntervalEnabled = false;
    /**
     * Compared against differences of System.currentTimeMillis, so the intervals are in
     * milliseconds. The show times start at 0, so the first check always passes the gap.
     */
    protected long adGlobalIntervalTime = 0;
    protected long adGlobalShowTime = 0;

    // 广告间隔逻辑 - 插屏广告的最短间隔时长 由远程配置接管
    protected boolean adInterIntervalEnabled = false;
    protected long adInterIntervalTime = 0;
    protected long adInterShowTime = 0;

    /**
     * When set, this decides availability instead of the interval checks and the subclass.
     */
    private IAdsLogicIntercept iAdsLogicIntercept;

    public void setAdsExternalInitListener(IAdsExternalInitListener iAdsExternalInitListener) {
        this.iAdsExternalInitListener = iAdsExternalInitListener;
    }

    public IAdsExternalInitListener getAdsExternalInitListener() {
        return iAdsExternalInitListener;
    }

    public void setAdsLogicIntercept(IAdsLogicIntercept iAdsLogicIntercept) {
        this.iAdsLogicIntercept = iAdsLogicIntercept;
    }

    public void initAds(final Activity activity) {
        // Each call makes its own one-thread pool, so the config fetch runs off the calling
        // thread.
        ExecutorService executor = Executors.newFixedThreadPool(1);
        executor.submit(() -> {
            if (!TextUtils.isEmpty(activity.getString(R.string.remote_config_url))) {
                String content = PowerNet.fetchUrlContent(activity.getString(R.string.remote_config_url));
                initBaseConfig(activity, content);

                // saveAdConfig uses apply, which updates the in-memory preferences at once, so
                // these reads see the values just saved. If the fetch or parse failed, they see
                // values from an earlier run, or false and 0.
                enableAllAd = SpfAd.readBooleanValue(activity, SpfAd.KEY_ALL_AD_ENABLE, false);
                enableInter = SpfAd.readBooleanValue(activity, SpfAd.KEY_INTER_ENABLE, false);
                enableReward = SpfAd.readBooleanValue(activity, SpfAd.KEY_REWARD_ENABLE, false);
                enableBanner = SpfAd.readBooleanValue(activity, SpfAd.KEY_BANNER_ENABLE, false);
                enableNative = SpfAd.readBooleanValue(activity, SpfAd.KEY_NATIVE_ENABLE, false);

                adGlobalIntervalEnabled = SpfAd.readBooleanValue(activity, SpfAd.KEY_AD_GLOBAL_INTERVAL_ENABLED, false);
                adGlobalIntervalTime = SpfAd.readLongValue(activity, SpfAd.KEY_AD_GLOBAL_INTERVAL_TIME, 0);

                adInterIntervalEnabled = SpfAd.readBooleanValue(activity, SpfAd.KEY_AD_INTER_INTERVAL_ENABLED, false);
                adInterIntervalTime = SpfAd.readLongValue(activity, SpfAd.KEY_AD_INTER_INTERVAL_TIME, 0);
            } else {
                // With no remote config URL, every ad type is enabled and both interval checks
                // stay off.
                enableAllAd = true;
                enableInter = true;
                enableReward = true;
                enableBanner = true;
                enableNative = true;
            }
            // postInitAds runs on the UI thread only after all fields above are set.
            activity.runOnUiThread(() -> postInitAds(activity));
        });
        // The thread ends once the fetch is done.
        executor.shutdown();
    }

    private void initBaseConfig(Context context, String content) {
        if (!TextUtils.isEmpty(content)) {
            try {
                BeanAdConfig config = new Gson().fromJson(content, BeanAdConfig.class);
                int versionCode = UtilPackage.getPackageVersionCode(context);
                ignoredMistakeClick = PowerNet.ignoreMistakeClick(config.ignoredMistakeCountry);
                // Example: versionCode 12 and allAdEnableVersion 10 force ignoredMistakeClick to
                // true. versionCode 10 instead sets enableAllAd, though initAds then overwrites it
                // from the saved value.
                if (versionCode > config.allAdEnableVersion) {
                    ignoredMistakeClick = true;
                }
                if (versionCode <= config.allAdEnableVersion) {
                    enableAllAd = true;
                }
                SpfAd.saveAdConfig(context, config);
            } catch (Exception ignored) {
            }
        }
    }

    public abstract void showSplash(Activity activity);

    public abstract void postInitAds(Activity activity);

    public abstract void loadSplash(Activity activity, boolean isShow);

    public abstract boolean postHasInterstitial(Activity activity);

    public abstract void postShowInterstitial(Activity activity, String adPlace);

    /**
     * The checks run in order: master switch, interstitial switch, intercept, global gap,
     * interstitial gap, and then the subclass.
     */
    public boolean hasInterstitial(Activity activity) {
        if (!enableAllAd) {
            return false;
        }

        if (!enableInter) {
            return false;
        }

        if (iAdsLogicIntercept != null) {
            return iAdsLogicIntercept.isInterValid();
        }

        if (adGlobalIntervalEnabled) {
            // Example: shown at 100000 ms with an interval of 30000 and checked at 120000, the
            // difference of 20000 is under 30000, so this returns false.
            if ((System.currentTimeMillis() - adGlobalShowTime) < adGlobalIntervalTime) {
                return false;
            }
        }

        if (adInterIntervalEnabled) {
            if ((System.currentTimeMillis() - adInterShowTime) < adInterIntervalTime) {
                return false;
            }
        }

        return postHasInterstitial(activity);
    }

    public void showInterstitial(Activity activity, String adPlace) {
        // Both times are stamped before the subclass is called, even if it ends up showing
        // nothing.
        adGlobalShowTime = System.currentTimeMillis();
        adInterShowTime = adGlobalShowTime;
        postShowInterstitial(activity, adPlace);
    }

    public abstract boolean postHasRewardVideo(Activity activity);

    public abstract boolean postHasRewardVideo(Activity activity, String adPlace);

    public abstract void postShowRewardVideo(Activity activity, String adPlace);

    /**
     * The gates match hasInterstitial, but no interval applies to reward videos.
     */
    public boolean hasRewardVideo(Activity activity) {
        if (!enableAllAd) {
            return false;
        }

        if (!enableReward) {
            return false;
        }

        if (iAdsLogicIntercept != null) {
            return iAdsLogicIntercept.isRewardValid();
        }

        return postHasRewardVideo(activity);
    }

    public boolean hasRewardVideo(Activity activity, String adPlace) {
        if (!enableAllAd) {
            return false;
        }

        if (!enableReward) {
            return false;
        }

        if (iAdsLogicIntercept != null) {
            return iAdsLogicIntercept.isRewardValid(adPlace);
        }

        return postHasRewardVideo(activity, adPlace);
    }

    public void showRewardVideo(Activity activity, String adPlace) {
        // Only the global time is stamped, so a reward delays the next interstitial through the
        // global gap but not through the interstitial gap.
        adGlobalShowTime = System.currentTimeMillis();
        postShowRewardVideo(activity, adPlace);
    }

    public abstract void showNativeAd(Activity activity, double width, double height, ViewGroup viewGroup);

    /**
     * These hooks do nothing by default; subclasses may override them.
     */
    public void hideNative() {
    }

    public abstract void showBanner(Activity activity);

    public abstract void showBanner(Activity activity, boolean isTop);

    public abstract void hideBanner();

    public void getReYunId() {
    }

    public void setReYunResult(String s) {
    }

    @Deprecated
    public void showAdByType(String adType, String params) {
    }

    @Deprecated
    public void showAdByType(int jsonType, String adPlaceLog, int type, int width, String showType) {
    }
}

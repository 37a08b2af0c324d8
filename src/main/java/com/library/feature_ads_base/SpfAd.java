/*
 * Reads and writes the ad switches and interval settings in one private SharedPreferences file.
 * saveAdConfig copies a parsed BeanAdConfig into it in a single editor batch. The read helpers
 * return the stored value, or the given default when the key is absent. IAdsManagerBase saves here
 * after each remote fetch and reads the values straight back.
 */
package com.library.feature_ads_base;

import android.content.Context;
import android.content.SharedPreferences;

import com.library.feature_ads_base.bean.BeanAdConfig;
import com.library.feature_ads_base.util.UtilPackage;

/**
 * 此类为广告库专用的SPF工具类，类中部分键值对会对远程配置进行动态赋值
 */
public class SpfAd {
    /**
     * Every key of this class lives in this one preferences file.
     */
    private static final String spf_name = "six_ad_config_spf";

    /** 广告模块一级开关。 */
    public static final String KEY_ALL_AD_ENABLE = "key_all_ad_enable";

    /** 插屏广告开关。 */
    public static final String KEY_INTER_ENABLE = "key_inter_enable";
    /** 激励广告开关。 */
    public static final String KEY_REWARD_ENABLE = "key_reward_enable";
    /** 原生广告开关。 */
    public static final String KEY_NATIVE_ENABLE = "key_native_enable";
    /** 横幅广告开关。 */
    public static final String KEY_BANNER_ENABLE = "key_banner_enable";

    /** 全局间隔时长配置。 */
    public static final String KEY_AD_GLOBAL_INTERVAL_ENABLED = "key_ad_global_interval_enabled";
    /** 全局间隔时长配置。 */
    public static final String KEY_AD_GLOBAL_INTERVAL_TIME = "key_ad_global_interval_time";
    /** 插屏间隔时长配置。 */
    public static final String KEY_AD_INTER_INTERVAL_ENABLED = "key_ad_inter_interval_enabled";
    /** 插屏间隔时长配置。 */
    public static final String KEY_AD_INTER_INTERVAL_TIME = "key_ad_inter_interval_time";

    public static <T> void saveAdConfig(Context context, BeanAdConfig<T> config) {
        SharedPreferences.Editor edit = getSpf(context).edit();

        // The master switch is derived rather than copied. Example: versionCode 10 with
        // allAdEnableVersion 10 stores true, while versionCode 11 stores false.
        edit.putBoolean(KEY_ALL_AD_ENABLE, UtilPackage.getPackageVersionCode(context) <= (config.allAdEnableVersion));

        edit.putBoolean(KEY_INTER_ENABLE, config.enableInter);
        edit.putBoolean(KEY_REWARD_ENABLE, config.enableReward);
        edit.putBoolean(KEY_NATIVE_ENABLE, config.enableNative);
        edit.putBoolean(KEY_BANNER_ENABLE, config.enableBanner);

        // 全局间隔时长配置。
        edit.putBoolean(KEY_AD_GLOBAL_INTERVAL_ENABLED, config.adGlobalIntervalEnabled);
        edit.putLong(KEY_AD_GLOBAL_INTERVAL_TIME, config.adGlobalIntervalTime);
        // 插屏间隔时长配置。
        edit.putBoolean(KEY_AD_INTER_INTERVAL_ENABLED, config.adInterIntervalEnabled);
        edit.putLong(KEY_AD_INTER_INTERVAL_TIME, config.adInterIntervalTime);

        // apply writes to disk asynchronously but updates the in-memory values at once, so reads
        // right after this see the new config.
        edit.apply();
    }

    public static boolean readBooleanValue(Context context, String key, boolean defValue) {
        return getSpf(context).getBoolean(key, defValue);
    }

    /**
     * Returns a boxed Long; callers that assign it to long unbox it automatically.
     */
    public static Long readLongValue(Context context, String key, long defValue) {
        return getSpf(context).getLong(key, defValue);
    }

    private static SharedPreferences getSpf(Context context) {
        return context.getSharedPreferences(spf_name, Context.MODE_PRIVATE);
    }

}

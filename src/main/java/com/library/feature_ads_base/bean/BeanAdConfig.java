/*
 * Plain holder of ad settings: switches and times for the global and interstitial intervals, a
 * version field, one enable flag per ad format, a generic extension payload and a country string;
 * it has no logic.
 */
package com.library.feature_ads_base.bean;

/**
 * Function: 广告bean
 */
public class BeanAdConfig<T> {
    /**
     * 是否开启广告的全局间隔
     */
    public boolean adGlobalIntervalEnabled;

    public long adGlobalIntervalTime;

    /**
     * 是否开启插屏的间隔
     */
    public boolean adInterIntervalEnabled;

    /**
     * 插屏间隔时间
     */
    public long adInterIntervalTime;

    public int allAdEnableVersion;
    /**
     * 激活的广告配置
     */
    public boolean enableBanner;

    public boolean enableInter;

    public boolean enableNative;

    public boolean enableReward;

    /**
     * 扩展信息
     */
    public T extend;
    /**
     * 防误点国家白名单
     */
    public String ignoredMistakeCountry;
}

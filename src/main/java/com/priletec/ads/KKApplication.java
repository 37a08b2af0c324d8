/*
 * Application class that picks a platform implementation from the CHANNEL_NAME manifest metadata
 * while the base context is attached, and exposes itself through a static field. init() must run
 * later, after attachBaseContext, because it reads instance to start the event engine, Reyun
 * analytics and the union SDK.
 */
package com.priletec.ads;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.talletra.HwPlatFrom;
import com.talletra.PlatformInterface;
import com.talletra.VivoPlatFrom;
import com.example.feature_event.ZEventManager;
import com.example.feature_event.common.IEvent;
import com.priletec.analytics.Analytics;
import com.union.UnionManager;
import com.unity3d.player.R;

public class KKApplication extends Application {
    /**
     * Assigned in attachBaseContext, so it is null before the application attaches.
     */
    public static KKApplication instance;
    public static PlatformInterface myPlatformInterFace;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        // An unknown or empty channel leaves myPlatformInterFace null.
        String channel = getChannelName(this);
        switch (channel) {
            case "hw":
                myPlatformInterFace = new HwPlatFrom();
                break;
            case "vivo":
                myPlatformInterFace = new VivoPlatFrom();
                break;
            default:
                break;
        }
        instance = this;
    }

    public static void init() {
        //注册事件引擎
        ZEventManager.instance.init(KKApplication.instance, ZEventManager.standardIEventList.toArray(new IEvent[0]));
        //注册热云
        String appKey = KKApplication.instance.getString(R.string.ry_app_key);
        // Reyun is skipped when the app key resource is empty.
        if (!TextUtils.isEmpty(appKey))
            Analytics.instance().initReyun(instance, appKey, getChannelName(instance));
        UnionManager.getInstance().initApplicationSdk(KKApplication.instance);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public static String getChannelName(Context context) {
        String value = "";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo ai;
        try {
            // With no metadata, ai.metaData is null; the resulting exception is caught along with
            // a missing package, so the method returns an empty string.
            ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            value = bundle.getString("CHANNEL_NAME") != null ? bundle.getString("CHANNEL_NAME") : "";
        } catch (Exception e) {
            Log.e("===", "readValueFromManifest: " + e);
            e.printStackTrace();
        }
        return value;
    }
}

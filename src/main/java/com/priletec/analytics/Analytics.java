/*
 * Holds one eagerly created instance whose only job is starting Reyun tracking.
 */
package com.priletec.analytics;

import android.app.Application;
import android.content.Context;

import com.reyun.tracking.sdk.Tracking;

public class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics instance() {
        return INSTANCE;
    }

    /**
     * Starts Reyun tracking with the app key and the channel it reports under.
     */
    public void initReyun(Context context, String appKey, String channel) {
        // The application context is used, so any Context may be passed in, activity or not.
        Tracking.initWithKeyAndChannelId((Application) context.getApplicationContext(), appKey, channel);
    }
}

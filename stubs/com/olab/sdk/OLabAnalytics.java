/* Stand-in for the OLab analytics SDK, which no registry serves: logs (tag "OLab") what it gets. */
package com.olab.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class OLabAnalytics {
    private static final String TAG = "OLab";

    public static void init(Context context, String appId, String appName, String deviceId) {
        Log.i(TAG, "init " + appId + " " + appName + " device " + deviceId);
    }

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "debug " + debug);
    }

    public static void setUserId(String userId) {
        Log.i(TAG, "user " + userId);
    }

    public static void track(String eventName, JSONObject properties) {
        Log.i(TAG, "track " + eventName + " " + properties);
    }
}

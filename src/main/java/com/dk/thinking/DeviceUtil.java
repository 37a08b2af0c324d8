/*
 * Keeps one random UUID per installation in private preferences; getDeviceId returns null until
 * init has run.
 */
package com.dk.thinking;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device id: made once, then kept in the app's preferences so it stays across starts.
 */
public class DeviceUtil {
    private static final String SP_NAME = "device_util";
    private static final String KEY_DEVICE_ID = "device_id";

    private static String deviceId;

    public static void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        deviceId = sp.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            // apply writes in the background while deviceId already holds the new value; clearing
            // app data gives a new id on the next start.
            sp.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
    }

    public static String getDeviceId() {
        return deviceId;
    }
}

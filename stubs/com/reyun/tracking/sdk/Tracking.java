/* Stand-in for the Reyun tracking SDK, which no registry serves: logs (tag "Reyun") its start. */
package com.reyun.tracking.sdk;

import android.app.Application;
import android.util.Log;

public class Tracking {
    public static void initWithKeyAndChannelId(Application application, String appKey, String channelId) {
        Log.i("Reyun", "init key " + appKey + " channel " + channelId);
    }
}

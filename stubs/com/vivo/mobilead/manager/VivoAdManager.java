/* Stand-in for the vivo ad SDK, which no registry serves: only what this project calls. */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    /** Answers later on the main looper: success when the media id is set, failure when it is empty. */
    public void init(Application application, VAdConfig config, VInitCallback callback) {
        Log.i("VivoAdStandIn", "init media " + config.getMediaId() + " debug " + config.isDebug());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(config.getMediaId())) {
                callback.failed(new VivoAdError(401, "empty media id"));
            } else {
                callback.suceess();
            }
        });
    }
}

/* Stand-in for the vivo ad SDK, which no registry serves: only what this project calls. */
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.MediaListener;

import java.util.function.Consumer;

/** What every stand-in ad shares: each answer comes later on the main looper, none after destroy. */
public abstract class StandInAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final AdParams params;
    private boolean destroyed;

    protected StandInAd(Activity activity, AdParams params) {
        this.activity = activity;
        this.params = params;
    }

    protected void answer(Runnable callback) {
        answerAfter(0, callback);
    }

    protected void answerAfter(long millis, Runnable callback) {
        handler.postDelayed(() -> {
            if (!destroyed) {
                callback.run();
            }
        }, millis);
    }

    /** Ready when the position id is set, failed when it is empty. */
    protected void load(Runnable ready, Consumer<VivoAdError> failed) {
        log("load");
        if (TextUtils.isEmpty(params.posId)) {
            answer(() -> failed.accept(new VivoAdError(402, "empty position id")));
        } else {
            answer(ready);
        }
    }

    protected void playVideo(MediaListener media) {
        if (media != null) {
            answer(media::onVideoStart);
            answer(media::onVideoPlay);
            answer(media::onVideoCompletion);
        }
    }

    protected boolean isLandscape() {
        return params.splashOrientation == 2;
    }

    /** A plain creative: white text on blue. */
    protected View adView(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1565C0);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    protected void log(String what) {
        Log.i("VivoAdStandIn", getClass().getSimpleName() + " " + what + " " + params.posId);
    }

    public void destroy() {
        destroyed = true;
    }
}

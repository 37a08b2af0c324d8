/*
 * Makes the engine view the activity's whole content and gives it focus. It also offers a static
 * vibrate call that needs no activity from its caller.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;

/**
 * The launcher activity: its content is the engine's view.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Focus lets the engine view receive key input at once.
        mUnityPlayer.requestFocus();
    }

    /**
     * Vibrates the device for ms milliseconds, through the engine's current activity.
     */
    public static void Vibrator(long ms) {
        // Uses UnityPlayer.currentActivity, not this instance, so it works only while that field
        // is set.
        Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(ms);
    }
}

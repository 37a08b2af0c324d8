/*
 * Starts SplashAdActivity from the held activity with a plain intent; each fetchSplashAd call
 * launches it again.
 */
package com.ixsatra.feature;

import android.app.Activity;
import android.content.Intent;

import com.priletec.ads.SplashAdActivity;

public class Splash {

    private final Activity mActivity;

    public Splash(Activity activity) {
        this.mActivity = activity;
    }


    public void fetchSplashAd() {
        Intent intent = new Intent(mActivity, SplashAdActivity.class);
        mActivity.startActivity(intent);
    }
}

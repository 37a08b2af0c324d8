/*
 * Two static helpers: a check that an activity is still alive, and a versionCode lookup.
 */
package com.library.feature_ads_base.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class UtilPackage {

    /**
     * True for a null, finishing or destroyed activity, on which no ad may be loaded or shown.
     */
    public static boolean isActivityInvalid(Activity activity) {
        // The null test comes first, so neither method is called on a null activity.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * The manifest's versionCode, or 0 when the package can't be read.
     */
    public static int getPackageVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package is caught, and 0 then can't be told from a real versionCode
            // of 0.
            return 0;
        }
    }
}

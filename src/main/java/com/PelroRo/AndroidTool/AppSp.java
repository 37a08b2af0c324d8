/*
 * Keeps a single first-start flag in a private preferences file, read and written through static
 * helpers.
 */
package com.PelroRo.AndroidTool;

import android.content.Context;
import android.content.SharedPreferences;

public class AppSp {

    // SP配置
    private static final String SP_PROPERTY_FILE = "SP_PROPERTY_FILE";

     private static SharedPreferences getSharedPreferences(Context context) {
        // Going through the application context means every caller reaches the same store,
        // whatever context it passes.
        return context.getApplicationContext().getSharedPreferences(SP_PROPERTY_FILE, Context.MODE_PRIVATE);
    }

    public static void setFirstInit(Context context,boolean firstStart) {
        getSharedPreferences(context).edit().putBoolean("firstStart", firstStart).apply();
    }

    public static boolean getFirstInit(Context context) {
        // Returns false until setFirstInit has stored a value.
        return getSharedPreferences(context).getBoolean("firstStart", false);
    }
}

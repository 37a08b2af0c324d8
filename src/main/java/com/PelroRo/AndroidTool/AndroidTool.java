/*
 * Gives the Unity player code one shared helper that forwards vibration times to
 * UnityPlayerActivity and opens the store details page for a fixed package.
 */
package com.PelroRo.AndroidTool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.unity3d.player.UnityPlayerActivity;

public class AndroidTool {
    private String packageName="com.find.difference.zen.puzzle.game.brain";

    public void VirBrator(long vibTime){
        UnityPlayerActivity.Vibrator(vibTime);
    }

    public void startGooglePlay(Context context) {
        // The market URI targets the fixed packageName, not the package of the running context.
        Uri uri=Uri.parse("market://details?id="+packageName);
        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
        // If no installed app handles the market URI, startActivity would throw, so the launch is
        // silently skipped instead.
        if(intent.resolveActivity(context.getPackageManager())!=null) {
            context.startActivity(intent);
        }
    }

    public static AndroidTool getInstance() {
        // Holder is initialized only on the first call here, so the single instance is created
        // lazily and class loading makes it one per class loader.
        return  Holder.INSTANCE;
    }


    private static class Holder {
        private static final AndroidTool INSTANCE = new AndroidTool();
    }

}

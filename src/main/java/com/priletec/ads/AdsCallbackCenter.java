/*
 * Every event goes to the same object and method, so the game tells events apart only by the
 * string, such as INIT_SUCCEED or REWARD_COMPLETE in the tests.
 */
package com.priletec.ads;

import com.unity3d.player.UnityPlayer;

/**
 * Hands ad events to the game: the scene's game object GAME_OBJECT receives each one in METHOD.
 */
public class AdsCallbackCenter {
    public static final String GAME_OBJECT = "AdsCallbackCenter";
    public static final String METHOD = "OnAdsCallback";

    public static void sendMessageToEngine(String message) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, METHOD, message);
    }
}

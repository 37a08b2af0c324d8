/*
 * Gated debug logging: every message goes to Log.e, but only after enableLog(true), because the
 * flag starts false.
 */
package com.library.feature_ads_base.util;

import android.util.Log;

/**
 * Function: 日志打印类
 */
public class UtilLog {
    private static boolean ENABLE_LOG = false;

    public static void enableLog(boolean enable) {
        ENABLE_LOG = enable;
    }

    /**
     * 简单打印日志
     *
     * @param tag     日志TAG
     * @param content 需要打印的内容
     */
    public static void printLog(String tag, Object content) {
        if (ENABLE_LOG) {
            // Null content is printed as the text "null" instead of failing on toString.
            if (content != null) {
                Log.e(tag, content.toString());
            } else {
                Log.e(tag, "null");
            }
        }
    }

    /**
     * 简单打印日志
     *
     * @param content 需要打印的内容
     */
    public static void printLog(Object content) {
        printLog("CJY==", content);
    }
}

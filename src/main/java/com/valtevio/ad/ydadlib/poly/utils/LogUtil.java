/*
 * Writes debug, verbose and info lines to the Android log under one tag, but only while the public
 * static flag enabled is true; calls made while it is false are dropped.
 */
package com.valtevio.ad.ydadlib.poly.utils;

import android.util.Log;

/**
 * The library's log, silent until PolySDK.setDebug(true).
 */
public final class LogUtil {
    private static final String TAG = "Yun";
    public static boolean enabled = false;

    private LogUtil() {
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void verbose(String msg) {
        if (enabled) {
            Log.v(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }
}

/*
 * Routes all wrapper logging through one static flag that stays off until enableLog(true) is
 * called. While the flag is false, every log method, the stack-trace print and the debug toast do
 * nothing. Messages go to Logcat under one fixed tag.
 */
package com.garlara.sdkwrapper;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class LogUtils {

    private static final String TAG = "SDKWrapper";

    private static boolean sEnabledLog = false;

    public static void enableLog(boolean v) {
        sEnabledLog = v;
    }

    public static boolean isLoggable() {
        return sEnabledLog;
    }

    public static void e(String msg) {
        if (sEnabledLog) {
            Log.e(TAG, msg);
        }
    }

    public static void e(Throwable t) {
        if (sEnabledLog) {
            Log.e(TAG, "", t);
        }
    }

    public static void printStackTrack() {
        if (sEnabledLog) {
            // Prints the current call path to stderr without throwing anything.
            new Exception().printStackTrace();
        }
    }

    public static void i(String msg) {
        if (sEnabledLog) {
            Log.i(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (sEnabledLog) {
            Log.v(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (sEnabledLog) {
            Log.d(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (sEnabledLog) {
            Log.w(TAG, msg);
        }
    }

    public static void showToast() {
        if (sEnabledLog) {
            Context ap = WrapperApplicationManager.getInstance().getApplication();
            // The toast text is the call chain leading to showToast, displayed through the
            // Application context.
            Toast.makeText(ap, getTrace(new Exception()), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Joins fully qualified class.method names with no separator, innermost frame first, so the
     * text starts with "com.garlara.sdkwrapper.LogUtils.showToast".
     */
    private static String getTrace(Exception e) {
        StringBuilder builder = new StringBuilder();
        StackTraceElement[] traces = e.getStackTrace();

        for (int i = 0, len = traces.length; i < len; ++i) {
            builder.append(traces[i].getClassName() + "." + traces[i].getMethodName());
        }
        return builder.toString();
    }
}

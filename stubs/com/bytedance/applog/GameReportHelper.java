// Stand-in for the AppLog (Ocean Engine) analytics SDK: game events, only logged.
package com.bytedance.applog;

import android.util.Log;

public class GameReportHelper {

    public static void onEventRegister(String method, boolean success) {
        Log.i(AppLog.TAG, "register method:" + method + " success:" + success);
    }

    public static void onEventPurchase(String type, String name, String id, int count, String channel,
            String currency, boolean success, int amount) {
        Log.i(AppLog.TAG, "purchase " + type + "/" + name + "/" + id + " x" + count + " via " + channel
                + " " + amount + currency + " success:" + success);
    }
}

// Stand-in for the AppLog (Ocean Engine) analytics SDK: logs what it is given, sends nothing.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    static final String TAG = "AppLog";

    public static void setEnableLog(boolean enable) {
        Log.i(TAG, "enable log:" + enable);
    }

    public static void init(Context context, InitConfig config) {
        Log.i(TAG, "init app id:" + config.appId + " channel:" + config.channel
                + " uri config:" + config.uriConfig + " play:" + config.enablePlay);
    }
}

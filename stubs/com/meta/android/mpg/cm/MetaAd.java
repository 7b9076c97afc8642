// Stand-in for the 233 (Meta) ad SDK: init checks the key, and a video ad "plays" at once: shown,
// rewarded, closed as complete.
package com.meta.android.mpg.cm;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.meta.android.mpg.cm.api.InitCallback;
import com.meta.android.mpg.cm.api.VideoAdCallback;

public class MetaAd {
    private static final String TAG = "MetaAd";

    public static void init(Application app, final String key, final InitCallback callback) {
        Log.i(TAG, "init key:" + key);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onInitialized(TextUtils.isEmpty(key) ? "verification failed" : "success");
            }
        });
    }

    public static void showVideoAd(Activity activity, int id, final VideoAdCallback callback) {
        Log.i(TAG, "showVideoAd id:" + id);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Unlike the real SDK, which reports a failed show, a click or a skip when one
                // happens, this stub never does.
                callback.onVideoShow();
                callback.onVideoReward();
                callback.onVideoClose(true);
            }
        });
    }
}

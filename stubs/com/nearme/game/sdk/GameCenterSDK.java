// Stand-in for the OPPO (HeyTap) game SDK, with a plain invented API: init with the app key, login
// signs in a made-up player, exit asks the player and reports the
// confirmation.
package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    private static String sAppKey;

    public static void init(String appKey, Context context) {
        Log.i(TAG, "init key:" + appKey);
        sAppKey = appKey;
    }

    /**
     * Fails when init was not called with a non-empty key.
     */
    public static void doLogin(Activity activity, final LoginCallback callback) {
        Log.i(TAG, "doLogin");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(sAppKey)) {
                    callback.onFailure("not initialised");
                } else {
                    callback.onSuccess("oppo-10001");
                }
            }
        });
    }

    /**
     * Asks the player in a dialog; confirming reports exitGame.
     */
    public static void onExit(Activity activity, final ExitCallback callback) {
        Log.i(TAG, "onExit");
        new AlertDialog.Builder(activity).setMessage("Exit?").setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.exitGame();
            }
        }).setNegativeButton("Cancel", null).show();
    }
}

// Stand-in for the vivo game SDK, with a plain invented API: init with the app id, login signs in a
// made-up player and reports it to the registered AccountCallback, exit asks the player and reports
// the confirmation.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static String sAppId;
    private static AccountCallback sAccountCallback;

    public static void initSdk(Context context, String appId, boolean debug) {
        Log.i(TAG, "initSdk app id:" + appId + " debug:" + debug);
        sAppId = appId;
    }

    public static void registerAccountCallback(AccountCallback callback) {
        sAccountCallback = callback;
    }

    /**
     * Fails when initSdk was not called with a non-empty app id.
     */
    public static void login(Activity activity) {
        Log.i(TAG, "login");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(sAppId)) {
                    sAccountCallback.onLoginFailed("not initialised");
                } else {
                    sAccountCallback.onLogin("vivo-10001");
                }
            }
        });
    }

    /**
     * Asks the player in a dialog; confirming reports onExitConfirm.
     */
    public static void exit(Activity activity, final ExitCallback callback) {
        Log.i(TAG, "exit");
        new AlertDialog.Builder(activity).setMessage("Exit?").setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onExitConfirm();
            }
        }).setNegativeButton("Cancel", null).show();
    }
}

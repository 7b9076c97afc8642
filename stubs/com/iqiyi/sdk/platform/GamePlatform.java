// Stand-in for the iQiyi game platform SDK: init, login and the exit path answer through the
// listeners the game registers.
package com.iqiyi.sdk.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.iqiyi.sdk.listener.GamePlatformInitListener;
import com.iqiyi.sdk.listener.LoginListener;
import com.iqiyi.sdk.listener.PayListener;

import org.json.JSONObject;

public class GamePlatform {
    private static final String TAG = "IqiyiSDK";
    private static final GamePlatform sInstance = new GamePlatform();

    private LoginListener loginListener;
    private PayListener payListener;

    public static GamePlatform getInstance() {
        return sInstance;
    }

    public void initApplication(Application app) {
        Log.i(TAG, "initApplication");
    }

    public void initPlatform(Activity activity, final String gameId, final GamePlatformInitListener listener) {
        Log.i(TAG, "initPlatform game id:" + gameId);
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(gameId)) {
                    listener.onFail("game id is empty");
                } else {
                    listener.onSuccess();
                }
            }
        });
    }

    public void addLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public void addPaymentListener(PayListener listener) {
        payListener = listener;
    }

    /**
     * Signs in a made-up player; code 0 means signed in.
     */
    public void iqiyiUserLogin(Activity activity) {
        Log.i(TAG, "login");
        post(new Runnable() {
            @Override
            public void run() {
                GameUser user = new GameUser();
                user.uid = "iqy-10001";
                user.name = "iqiyi player";
                loginListener.loginResult(0, user);
            }
        });
    }

    /**
     * The exit path: asks the player in a dialog; confirming reports exitGame.
     */
    public void iqiyiUserLogout(Activity activity) {
        Log.i(TAG, "logout");
        new AlertDialog.Builder(activity).setMessage("Exit?").setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loginListener.exitGame();
            }
        }).setNegativeButton("Cancel", null).show();
    }

    public void initSliderBar(Activity activity) {
        Log.i(TAG, "initSliderBar");
    }

    /**
     * The stand-in has no account details (VIP type, level...), so there is nothing to return.
     */
    public JSONObject getQIYIType() {
        return null;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

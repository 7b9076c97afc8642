/*
 * Wraps the vivo union SDK in three static calls. initSDK passes the app id from SDKWrapperConfig
 * and the debug flag. login registers an account callback that only logs, then starts login for
 * the current activity. exit hands the current activity to the SDK's exit flow; once the player
 * confirms, it finishes the activity current at that moment and ends the process with status 0.
 */
package com.garlara.sdkwrapper.vivo;

import android.app.Activity;
import android.app.Application;

import com.garlara.sdkwrapper.LogUtils;
import com.garlara.sdkwrapper.SDKWrapperConfig;
import com.garlara.sdkwrapper.WrapperApplicationManager;
import com.vivo.unionsdk.open.AccountCallback;
import com.vivo.unionsdk.open.ExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * vivo game SDK: init with the "vivo" app id, login, and exit through the SDK.
 */
public class VivoHelper {

    public static void initSDK(Application app, boolean debug) {
        String appId = SDKWrapperConfig.getInstance().getVivoAppId();
        LogUtils.i("init vivo sdk, app id:" + appId);
        VivoUnionSDK.initSdk(app, appId, debug);
    }

    public static void login() {
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        // Registered before login so the result of this login already has a receiver; each call to
        // login registers a new callback.
        VivoUnionSDK.registerAccountCallback(new AccountCallback() {
            @Override
            public void onLogin(String openId) {
                LogUtils.d("vivo login ok, open id:" + openId);
            }

            @Override
            public void onLoginFailed(String message) {
                LogUtils.d("vivo login failed:" + message);
            }
        });
        VivoUnionSDK.login(activity);
    }

    public static void exit() {
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        VivoUnionSDK.exit(activity, new ExitCallback() {
            @Override
            public void onExitConfirm() {
                LogUtils.d("vivo exit confirmed");
                // Read again when the exit is confirmed, so the activity finished is the one
                // current at that moment.
                Activity current = WrapperApplicationManager.getInstance().getCurrentActivity();
                if (current != null) {
                    current.finish();
                }
                System.exit(0);
            }
        });
    }
}

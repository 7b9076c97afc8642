/*
 * Wraps the OPPO game SDK in three static calls. initSDK passes the key from SDKWrapperConfig to
 * GameCenterSDK along with the Application. login starts the SDK's login and only logs the result.
 * exit hands the activity currently tracked by WrapperApplicationManager to the SDK's exit flow;
 * when the SDK calls back, it finishes the current activity and ends the process.
 */
package com.garlara.sdkwrapper.oppo;

import android.app.Activity;
import android.app.Application;

import com.garlara.sdkwrapper.LogUtils;
import com.garlara.sdkwrapper.SDKWrapperConfig;
import com.garlara.sdkwrapper.WrapperApplicationManager;
import com.nearme.game.sdk.ExitCallback;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.LoginCallback;

/**
 * OPPO (HeyTap) game SDK: init with the "oppo" key, login, and exit through the SDK.
 */
public class HeyTapHelper {

    public static void initSDK(Application app) {
        String key = SDKWrapperConfig.getInstance().getHeyTapKey();
        LogUtils.i("init heytap sdk, key:" + key);
        GameCenterSDK.init(key, app);
    }

    public static void login(Activity activity) {
        GameCenterSDK.doLogin(activity, new LoginCallback() {
            @Override
            public void onSuccess(String playerId) {
                // The player id is logged but is not stored or passed anywhere.
                LogUtils.d("heytap login ok, player:" + playerId);
            }

            @Override
            public void onFailure(String message) {
                LogUtils.d("heytap login failed:" + message);
            }
        });
    }

    public static void exit() {
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        GameCenterSDK.onExit(activity, new ExitCallback() {
            @Override
            public void exitGame() {
                LogUtils.d("heytap exitGame");
                // Looked up again at callback time instead of reusing activity, so the activity
                // that is current when the exit is confirmed is the one finished.
                Activity current = WrapperApplicationManager.getInstance().getCurrentActivity();
                if (current != null) {
                    current.finish();
                }
                // Ends the process with status 0 right after finish is requested.
                System.exit(0);
            }
        });
    }
}

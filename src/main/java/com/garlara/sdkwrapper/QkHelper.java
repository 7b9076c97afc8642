/*
 * Bridges the QuickSDK channel SDK into the wrapper. init registers every notifier and then starts
 * the SDK with the configured product code and key. When the SDK reports init success, the init
 * notifier logs the player in on the current activity. The lifecycle methods forward each activity
 * event to the SDK. exit either lets the SDK show its own exit dialog or asks the player first in
 * a local dialog. A successful exit finishes the activity and ends the process.
 */
package com.garlara.sdkwrapper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QkHelper {

    public static void init() {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        final Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();

        // Notifiers are registered before Sdk.init, so the init notifier is already in place when
        // the SDK reports its result.
        initQuickNotifier();

        Sdk.getInstance().init(activity, config.getQkProductCode(), config.getQkProductKey());
    }

    /**
     * Each forwarder looks up the current activity at call time instead of holding on to one.
     */
    public static void onCreate() {
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        Sdk.getInstance().onCreate(activity);
    }

    public static void onStart() {
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        Sdk.getInstance().onStart(activity);
    }

    public static void onRestart() {
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        Sdk.getInstance().onRestart(activity);
    }

    public static void onResume() {
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        Sdk.getInstance().onResume(activity);
    }

    /**
     * Unlike the other forwarders, this one passes only the intent, not the activity.
     */
    public static void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    public static void onPause() {
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        Sdk.getInstance().onPause(activity);
    }

    public static void onStop() {
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        Sdk.getInstance().onStop(activity);
    }

    public static void onDestroy() {
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        Sdk.getInstance().onDestroy(activity);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void exit() {
        // A current activity is needed to build the local confirm dialog.
        final Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();

        // If the channel shows its own exit dialog, exit goes straight to the SDK. Otherwise a
        // local dialog (title 退出, buttons 确定/取消) asks first, and 取消 just closes it.
        boolean showExitDialog = QuickSDK.getInstance().isShowExitDialog();
        if (showExitDialog) {
            Sdk.getInstance().exit(activity);
        } else {
            new AlertDialog.Builder(activity).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Sdk.getInstance().exit(activity);
                }
            }).setNegativeButton("取消", null).show();
        }
    }

    private static void initQuickNotifier() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                LogUtils.d("quick sdk inited ok");
                // Login starts on its own as soon as init succeeds, so callers never trigger it
                // directly.
                login();
            }

            @Override
            public void onFailed(String message, String trace) {
                LogUtils.d("quick sdk inited failed msg:" + message + " trace:" + trace);
            }
        });

        // Login, logout, account-switch and payment results are received but not acted on.
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {

            }

            @Override
            public void onFailed(String s, String s1) {

            }

            @Override
            public void onCancel() {

            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {

            }

            @Override
            public void onFailed(String s, String s1) {

            }

            @Override
            public void onCancel() {

            }
        });

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String s, String s1, String s2) {

            }

            @Override
            public void onFailed(String s, String s1, String s2) {

            }

            @Override
            public void onCancel(String s) {

            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
                if (activity != null) {
                    activity.finish();
                }
                // The process exits with status 0 whether or not there was an activity to finish.
                System.exit(0);
            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });

    }

    private static void login() {
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        User.getInstance().login(activity);
    }
}

// Stand-in for the QuickSDK channel SDK: login signs in a made-up player and reports it to the
// LoginNotifier.
package com.quicksdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quicksdk.entity.UserInfo;

public class User {
    private static final User sInstance = new User();

    public static User getInstance() {
        return sInstance;
    }

    public void login(Activity activity) {
        Log.i("QuickSDK", "login");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo("qk-10001", "quick player"));
            }
        });
    }
}

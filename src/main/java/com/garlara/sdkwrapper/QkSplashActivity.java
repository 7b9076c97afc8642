/*
 * A splash screen built on QuickSDK's splash activity, shown on a white background. When the
 * splash stops, it starts the main activity named in SDKWrapperConfig if one is set, and finishes
 * itself either way.
 */
package com.garlara.sdkwrapper;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import com.quicksdk.QuickSdkSplashActivity;

public class QkSplashActivity extends QuickSdkSplashActivity {
    @Override
    public void onSplashStop() {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        String activityName = config.getMainActivity();
        if (!TextUtils.isEmpty(activityName)) {
            Intent intent = new Intent();
            // The name must be a full class name within this package's app for the ComponentName
            // to resolve.
            intent.setComponent(new ComponentName(this, activityName));
            startActivity(intent);
        }
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}

/*
 * Splash callbacks. YunSplashActivity calls onAdShow and onAdClicked with type 0, and onError with
 * the vivo error's code and message.
 */
package com.valtevio.ad.ydadlib;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

public interface OnSplashAdListener {
    void onError(int code, String msg);

    void onTimeout();

    void onSplashAdLoad(TTSplashAd ad);

    void onAdShow(View view, int type);

    void onAdClicked(View view, int type);

    void onAdSkip();

    void onAdTimeOver();
}

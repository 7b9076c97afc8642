/*
 * A static facade that passes init and each Migu ad type (splash, reward, banner, fullscreen,
 * interstitial) straight to the MiguInvoker singleton, with no logic of its own.
 */
package com.garlara.sdkwrapper;

import com.garlara.sdkwrapper.migu.MiguInvoker;

public class MiguHelper {

    public static void init() {
        MiguInvoker.instance().init();
    }

    public static void showSplashAd() {
        MiguInvoker.instance().showSplashAd();
    }

    public static void showRewardAd() {
        MiguInvoker.instance().showRewardAd();
    }

    public static void showBannerAd() {
        MiguInvoker.instance().showBannerAd();
    }

    public static void showFullScreenAd() {
        MiguInvoker.instance().showFullScreenAd();
    }

    public static void showInterstitialAd() {
        MiguInvoker.instance().showInterstitialAd();
    }
}

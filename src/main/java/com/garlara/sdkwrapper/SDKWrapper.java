/*
 * Static entry point that passes game-side ad requests and activity lifecycle events on to
 * SDKHelper, and also to QkHelper when the parsed config's useQuick flag is on. Each check reads
 * SDKWrapperConfig.getInstance(), so the first call to any of these methods also loads
 * wrapper.json. initApp is meant to run first. initSDK then either starts the privacy activity or
 * initialises the SDK directly. Banner requests are posted to the current activity's UI thread.
 * onCreate registers SDKHelper's receiver and onDestroy unregisters it, so the two need to be
 * called as a pair.
 */
package com.garlara.sdkwrapper;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.valtevio.ad.ydadlib.PolySDK;

public class SDKWrapper {
    private static final int VERSION = 210130001;

    /**
     * Calls getInstance before SDKHelper.initApp so the config is parsed, and logging is switched
     * on or off by its "lg" flag, before the helper runs.
     */
    public static void initApp() {
        SDKWrapperConfig.getInstance();
        SDKHelper.initApp();
    }

    /**
     * SDK setup is skipped here only when the privacy popup is enabled and SDKHelper reports a
     * first run; in that case the privacy activity is started instead.
     */
    public static void initSDK() {

        if (SDKWrapperConfig.getInstance().isPopupPrivacy()
                && SDKHelper.isFirstRun()) {
            // Assumes an activity is current; if getCurrentActivity returned null, the next line
            // would throw a NullPointerException.
            Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
            activity.startActivity(new Intent(activity, WrapperPrivacyActiviry.class));
        } else {
            SDKHelper.initSDK();
        }
    }


    public static void showSplashAd() {
        LogUtils.d("showSplashAd");
        SDKHelper.showSplashAd();
    }

    public static void showBannerAd() {
        LogUtils.d("showBannerAd");
        // The banner call is posted to the current activity's UI thread, so this method returns
        // before SDKHelper.showBannerAd runs. The same applies to displayBannerAd and
        // hideBannerAd.
        WrapperApplicationManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKHelper.showBannerAd();
            }
        });
    }

    public static void displayBannerAd() {
        LogUtils.d("displayBannerAd");
        WrapperApplicationManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKHelper.displayBannerAd();
            }
        });
    }

    public static void hideBannerAd() {
        LogUtils.d("hideBannerAd");
        WrapperApplicationManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SDKHelper.hideBannerAd();
            }
        });
    }

    public static void showInterstitialAd() {
        LogUtils.d("showInterstitialAd");
        SDKHelper.showInterstitialAd();
    }

    public static void showFullscreenAd() {
        LogUtils.d("showFullscreenAd");
        SDKHelper.showFullscreenAd();
    }

    public static void showRewardedAd() {
        LogUtils.d("showRewardedAd");
        SDKHelper.showRewardedAd();
    }

    /**
     * Same as the no-argument overload, but hands the caller's listener to SDKHelper so it can
     * receive the rewarded-video events.
     */
    public static void showRewardedAd(OnRewardedVideoListener listener) {
        LogUtils.d("showRewardedAd");
        SDKHelper.showRewardedAd(listener);
    }

    public static boolean isShowBanner() {
        String bannerId = SDKWrapperConfig.getInstance().getBannerId();
        // Asks PolySDK about the banner id read from the "bn" key; when that key is absent the id
        // is the empty string.
        return PolySDK.instance().isDisplayAd(bannerId);
    }

    public static void showSplash() {
        // Same call as showSplashAd, without the log line.
        SDKHelper.showSplashAd();
    }

    public static int getPopBoxTime() {
        return SDKWrapperConfig.getInstance().getPopBoxTime();
    }

    public static void onCreate() {
        // Every lifecycle method follows the same pattern: forward to QkHelper only when the "qk"
        // block enabled it, then call SDKHelper where it has a matching hook.
        if (SDKWrapperConfig.getInstance().isUseQuick()) {
            QkHelper.onCreate();
        }
        SDKHelper.registerReceiver();
    }

    public static void onStart() {
        if (SDKWrapperConfig.getInstance().isUseQuick()) {
            QkHelper.onStart();
        }
    }

    public static void onRestart() {
        if (SDKWrapperConfig.getInstance().isUseQuick()) {
            QkHelper.onRestart();
        }
    }

    public static void onResume() {
        if (SDKWrapperConfig.getInstance().isUseQuick()) {
            QkHelper.onResume();
        }
        SDKHelper.onResume();
    }

    public static void onNewIntent(Intent intent) {
        if (SDKWrapperConfig.getInstance().isUseQuick()) {
            QkHelper.onNewIntent(intent);
        }

    }

    public static void onPause() {
        if (SDKWrapperConfig.getInstance().isUseQuick()) {

            QkHelper.onPause();
        }
        SDKHelper.onPause();
    }

    public static void onStop() {
        if (SDKWrapperConfig.getInstance().isUseQuick()) {

            QkHelper.onStop();
        }

    }

    public static void onDestroy() {
        if (SDKWrapperConfig.getInstance().isUseQuick()) {
            QkHelper.onDestroy();
        }
        SDKHelper.unregisterReceiver();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (SDKWrapperConfig.getInstance().isUseQuick()) {
            QkHelper.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Returns SDKHelper's result unchanged, so the activity can tell whether the key press was
     * consumed.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return SDKHelper.onKeyDown(keyCode, keyEvent);
    }
    public static void showBannerAdInterval() {
        SDKHelper.showBannerAdInterval();
    }

    /**
     * Callback set for one rewarded-video request; it is passed through showRewardedAd(listener)
     * to SDKHelper.
     */
    public interface OnRewardedVideoListener {
        public void onAdShow();

        public void onAdVideoClick();

        public void onVideoComplete();

        public void onVideoError();

        public void onSkippedVideo();

        public void onAdClose();
    }

}

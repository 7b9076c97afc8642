/*
 * Routes a Unity game's ad requests (splash, banner, interstitial, full-screen video and rewarded
 * video) to PolySDK when it reports the position id as displayable, and otherwise falls back to
 * MetaAdHelper or MiguHelper as the config allows. Ad events go back to Unity through
 * UnityHelper.unitySendMessage. initApp must run first because it creates the main-thread handler,
 * and initSDK then starts PolySDK. PolySDK's success callback marks data as available, preloads
 * ads, logs in to the channel SDKs and starts self-rescheduling auto-show loops. Static "shown"
 * flags, shared by the manual and automatic paths, keep the loops from stacking a new ad over a
 * visible one, and sAppPause stops them while the app is in the background. Back-key exit, the
 * network-loss dialog, the first-run flag and opening links are handled here too.
 */
package com.garlara.sdkwrapper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.garlara.sdkwrapper.oppo.HeyTapHelper;
import com.garlara.sdkwrapper.vivo.VivoHelper;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.valtevio.ad.ydadlib.OnBannerAdListener;
import com.valtevio.ad.ydadlib.OnFullScreenVideoAdListener;
import com.valtevio.ad.ydadlib.OnInitListener;
import com.valtevio.ad.ydadlib.OnInteractionAdListener;
import com.valtevio.ad.ydadlib.OnRewardVideoAdListener;
import com.valtevio.ad.ydadlib.OnSplashAdListener;
import com.valtevio.ad.ydadlib.PolySDK;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Has no instances; all state lives in static fields shared by the manual show methods, the
 * auto-show runnables and the network receiver. Views are touched on the main thread, through
 * sHandler or runOnUiThread.
 */
public class SDKHelper {
    /**
     * Bound to the application's main looper in initApp. initCWSDK's success callback and both
     * reschedule helpers post to it, so initApp has to run before PolySDK reports success or those
     * posts fail on a null handler.
     */
    private static Handler sHandler;
    /**
     * Kept across network losses so one dialog is reused while its owner activity is alive,
     * instead of a new one being built on each broadcast.
     */
    private static AlertDialog sDialog;
    /**
     * Built eagerly as a single instance, because unregisterReceiver has to be given the same
     * object that registerReceiver passed to the activity.
     */
    private static NetworkStateChangeReceiver sNetworkReceiver = new NetworkStateChangeReceiver();
    /**
     * The banner-refresh task currently scheduled on sTimer. showBannerAdInterval cancels it
     * before replacing it, so only one refresh task runs at a time.
     */
    private static TimerTask sTimerTask;
    /**
     * Created on the first showBannerAdInterval call and then reused, so repeated calls add no new
     * timer threads.
     */
    private static Timer sTimer;
    /**
     * Starts at 3 and drops by one on each error or timeout of the startup splash in showSplash.
     */
    private static int sSplashRetry = 3;
    /**
     * Banner container added to the Unity player view on the first displayable showBannerAd. It
     * stays null until then, and displayBannerAd, hideBannerAd and removeBanner do nothing while
     * it is null.
     */
    private static FrameLayout sFrameLayout;
    /**
     * This flag and the three below mark a full-screen ad as in progress. All three auto-show
     * runnables check all four and skip their show while any of them is true.
     */
    private static boolean sRewardVideoShown = false;
    private static boolean sFullscreenShown = false;
    private static boolean sInterstitialShown = false;
    private static boolean sSplashAdShown = false;
    //是否有数据
    private static boolean sIsDataAvailable;
    /**
     * Holds the listener from the most recent showRewardedAd(listener) call. It is set before the
     * PolySDK-or-fallback choice, so a fallback ad also replaces it. The PolySDK callbacks use the
     * captured parameter, not this field.
     */
    public static SDKWrapper.OnRewardedVideoListener sListerner;

    /**
     * Runs application-level setup. It creates sHandler, then initialises each channel whose
     * config flag is on. The checks are independent, so several channels can be initialised in one
     * call.
     */
    public static void initApp() {
        Application app = WrapperApplicationManager.getInstance().getApplication();
        sHandler = new Handler(app.getMainLooper());
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if(config.isUseIqy()) {
            IqySDKHelper.initApp();
        }
        if(config.isUse233()) {
            LogUtils.i("init 233 sdk");
            MetaAdHelper.init();
        }
        if(config.isUseMigu()) {
            LogUtils.i("init migu sdk");
           MiguHelper.init();
        }
        if(config.isUseHeyTap()) {
            HeyTapHelper.initSDK(app);
        }
        if(config.isUseVivo()) {
            // Passes the config's loggable flag through, so the channel's logging follows the
            // wrapper's debug setting.
            VivoHelper.initSDK(app, config.isLoggable());
        }
    }

    /**
     * Runs SDK-level setup in a fixed order: analytics, quick, the PolySDK start with its Unity
     * fetch messages, then applog.
     */
    public static void initSDK() {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();

        // Analytics is tied to the ads switch. With noAds set, TalkingData is never initialised.
        if(!config.isNoAds()) {
            initTalkingData(config.getTdKey(), config.getTdChannel());
        }

        if(config.isUseQuick()) {
            QkHelper.init();
        }
        // initCWSDK itself answers Unity with onFetchNoData when ads are turned off.
        initCWSDK();
        if(config.isUseApplog()) {
            AppLogHelper.init();
        }
    }


    /**
     * Shows a splash on request with no listener, so Unity gets no events and sSplashAdShown stays
     * false. It does nothing when ads are off.
     */
    public static void showSplashAd() {
        LogUtils.d("showSplashAd");
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if(config.isNoAds()) {
            return;
        }
        String splashId = config.getStartupSplashId();

        // PolySDK is asked about the id before the empty-id check. When it declines, MiguHelper is
        // used, if enabled. When it accepts but the id is empty, nothing is shown.
        if(PolySDK.instance().isDisplayAd(splashId)) {
            LogUtils.d("splash ad position id:" + splashId);
            if (!TextUtils.isEmpty(splashId)) {
                Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
                PolySDK.instance().showSplashAd(activity, splashId);
            }
        } else  {
            if(config.isUseMigu()) {
                MiguHelper.showSplashAd();
            }
        }
    }

    /**
     * Requests a banner into the shared container, creating the container on first use. Unity gets
     * loaded, show and dismiss events, each carrying the banner id. Clicks and errors are not
     * forwarded.
     */
    public static void showBannerAd() {
        LogUtils.d("showBannerAd");
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if(config.isNoAds()) {
            return;
        }
        String bannerId = config.getBannerId();
        if(PolySDK.instance().isDisplayAd(bannerId)) {
            BannerParams params = config.getBannerParams();
            LogUtils.d("banner ad position id:" + bannerId);
            if (!TextUtils.isEmpty(bannerId)) {
                Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
                // The container is built once: a full-size FrameLayout added to the Unity player
                // view, which is cast to FrameLayout. Top and bottom padding keep their current
                // values, and left and right come from the config in dp times the display density.
                // For example, 16 dp at density 2.0 gives 32 px.
                if (sFrameLayout == null) {
                    sFrameLayout = new FrameLayout(activity);
                    FrameLayout.LayoutParams flparam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    sFrameLayout.setLayoutParams(flparam);
                    FrameLayout content = (FrameLayout) UnityHelper.getUnityPlayer();
                    content.addView(sFrameLayout, flparam);
                    int paddingTopVal =  sFrameLayout.getPaddingTop();
                    int paddingBottomVal=  sFrameLayout.getPaddingBottom();
                    float density = activity.getResources().getDisplayMetrics().density;
                    int paddingLeftVal = (int) (params.getPaddingLeft()  * density);
                    int paddingRightVal = (int) (params.getPaddingRight() * density);
                    sFrameLayout.setPadding(paddingLeftVal, paddingTopVal, paddingRightVal, paddingBottomVal);
                }
                // Rebuilt on every call, so size and gravity changes in BannerParams apply to the
                // next banner, while the container's padding stays as it was first set.
                FrameLayout.LayoutParams layoutParams = initBannerLayoutParams(activity, config);
                PolySDK.instance().showBannerAd(activity, sFrameLayout, layoutParams, bannerId, params.getAutoShowBannerTime(),
                        new OnBannerAdListener() {
                            @Override
                            public void onAdLoaded() {
                                UnityHelper.unitySendMessage("onBannerAdLoaded", "", bannerId);
                            }

                            @Override
                            public void onAdShow() {
                                UnityHelper.unitySendMessage("onBannerAdShow", "", bannerId);
                            }

                            @Override
                            public void onAdDissmiss() {
                                UnityHelper.unitySendMessage("onBannerAdDissmiss", "", bannerId);
                            }

                            @Override
                            public void onAdClicked() {

                            }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });
            }
        } else {
            if(config.isUseMigu()) {
                MiguHelper.showBannerAd();
            }
        }

    }

    /**
     * Only makes the container visible again. It does not request a new ad.
     */
    public static void displayBannerAd() {
        LogUtils.d("displayBannerAd");
        if(sFrameLayout != null) {
            sFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets GONE rather than INVISIBLE. The refresh task in showBannerAdInterval treats GONE as the
     * signal to show the container again and request a banner.
     */
    public static void hideBannerAd() {
        LogUtils.d("hideBannerAd");
        if(sFrameLayout != null) {
            sFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a repeating banner check whose period is PolySDK's interval for the banner id plus 10
     * seconds. For example, an interval of 30 gives 40 s, which is scheduled as 40000 ms. The
     * first tick fires at once.
     */
    public static void showBannerAdInterval() {
        LogUtils.i("showBannerAdInterval");
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if(config.isNoAds()) {
            return;
        }
        String bannerId = config.getBannerId();
        if (PolySDK.instance().isDisplayAd(bannerId)) {
            // Cancelling the old task first keeps a second call from leaving two refresh tasks on
            // the same timer.
            if (sTimerTask != null) {
                sTimerTask.cancel();
            }
            sTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, so it only reads sAppPause here and moves
                    // all view work to the UI thread below.
                    LogUtils.i("showBannerAdInterval app running background:" + sAppPause);
                    if (sAppPause) {
                        return;
                    }
                    Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (sFrameLayout != null) {
                                // A container hidden through hideBannerAd is shown again and a
                                // banner requested. While it is VISIBLE, ticks are no-ops.
                                if (sFrameLayout.getVisibility() == View.GONE) {
                                    sFrameLayout.setVisibility(View.VISIBLE);
                                    showBannerAd();
                                }
                            }
                        }
                    });
                }
            };
            if (sTimer == null) {
                sTimer = new Timer();
            }

            // The same interval lookup PolySDK is given for auto-show keys is used here with the
            // banner id, so the banner period follows PolySDK's configuration.
            int delay = PolySDK.instance().getInterval(config.getBannerId());
            int timeval = delay + 10;

            // The product is in milliseconds and is computed in int, so the period in seconds
            // times 1000 has to fit an int.
            sTimer.schedule(sTimerTask, 0, timeval * 1000);
        } else  {
            if(config.isUseMigu()) {
                MiguHelper.showBannerAd();
            }
        }


    }

    /**
     * Empties the container but leaves it attached and its visibility unchanged, so the next
     * showBannerAd reuses it.
     */
    public static void removeBanner() {
        LogUtils.i("remove banner");
        if(sFrameLayout!= null && sFrameLayout.getChildCount() > 0) {
            sFrameLayout.removeAllViews();
        }
    }

    /**
     * Shows an interstitial with no Unity events. The result only drives sInterstitialShown.
     */
    public static void showInterstitialAd() {
        LogUtils.d("showInterstitialAd");
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if(config.isNoAds()) {
            return;
        }
        String interId = config.getInterstitialId();
        LogUtils.d("interstitial ad position id:" + interId);

        if(PolySDK.instance().isDisplayAd(interId)) {
            if (!TextUtils.isEmpty(interId)) {
                Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
                // Set before the request, not on onAdShow, so an auto-show runnable that fires
                // while the ad is loading already treats the screen as busy.
                sInterstitialShown = true;
                PolySDK.instance().showIntersitialAd(activity, interId, new OnInteractionAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        sInterstitialShown = false;
                    }

                    @Override
                    public void onAdFailed(String s, int i) {
                        sInterstitialShown = false;
                    }

                    @Override
                    public void onAdShow() {
                        sInterstitialShown = true;
                    }

                    @Override
                    public void onAdClicked() {
                        // A click clears the flag, as a dismiss, error or failure does, so the
                        // auto loops may run again after a click.
                        sInterstitialShown = false;
                    }

                    @Override
                    public void onAdDissmiss() {
                        sInterstitialShown = false;
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                    }
                });
            }
        } else  {
            if(config.isUseMigu()) {
                MiguHelper.showInterstitialAd();
            }
        }
    }

    /**
     * Shows a full-screen video. Unity hears of errors and close. On close, a follow-up
     * interstitial or splash may run, chosen by the after-fullscreen strategy in the config.
     */
    public static void showFullscreenAd() {
        LogUtils.d("showFullscreenAd");
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if(config.isNoAds()) {
            return;
        }
        String fsid = config.getFullscreenId();

        if(PolySDK.instance().isDisplayAd(fsid)) {
            LogUtils.i("do not use 233");
            LogUtils.d("full screen video ad position id:" + fsid);
            if (!TextUtils.isEmpty(fsid)) {
                Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
                // Raised before the request for the same reason as in showInterstitialAd. Error,
                // skip and close lower it again.
                sFullscreenShown = true;
                PolySDK.instance().showFullscreenVideoAd(activity, fsid, new OnFullScreenVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        sFullscreenShown = false;
                        UnityHelper.unitySendMessage("onFullScreenAdError", "", fsid);
                    }

                    @Override
                    public void onFullScreenAdShow() {
                        sFullscreenShown = true;
                    }

                    @Override
                    public void onFullScreenAdVideoBarClick() {

                    }

                    @Override
                    public void onFullScreenAdVideoComplete() {

                    }

                    @Override
                    public void onFullScreenAdSkippedVideo() {
                        sFullscreenShown = false;
                    }

                    @Override
                    public void onFullScreenAdClose() {
                        sFullscreenShown = false;
                        UnityHelper.unitySendMessage("onFullScreenAdClose", "", fsid);
                        // Runs after Unity has been told of the close. It uses the
                        // full-screen-specific strategy and ids, and these follow-up ads carry no
                        // listener, so they set no shown flag.
                        showInterstitialOrSplash(config.getShowAdStrategy(), config.getInterstitialAfterFullscreen(),
                                config.getSplashAdAfterFullscreen());
                    }
                });
            }
        } else {
            // The fallback checks MetaAdHelper first. MiguHelper is used only when MetaAdHelper is
            // disabled, so at most one fallback runs.
            if(config.isUse233()) {
                LogUtils.i("show fullscreen use 233");
                MetaAdHelper.showFullscreenVideo();
            } else {
                if(config.isUseMigu()) {
                    LogUtils.i("show fullscreen use migu");
                    MiguHelper.showFullScreenAd();
                }
            }
        }

    }

    /**
     * Rewarded video whose events go both to Unity and to the given listener. It needs
     * sIsDataAvailable, which only a successful PolySDK init sets. Before that, or with ads off,
     * Unity gets onRewardedAdNoAd at once and the listener is not called.
     */
    public static void showRewardedAd(SDKWrapper.OnRewardedVideoListener listerner) {
        LogUtils.d("showRewardedAd");
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if(config.isNoAds() || !sIsDataAvailable) {
            UnityHelper.unitySendMessage("onRewardedAdNoAd", "", config.getRewardedId());
            return;
        }
        String rvid = config.getRewardedId();

        sListerner = listerner;
        if(PolySDK.instance().isDisplayAd(rvid)) {
            LogUtils.i("showRewardedAd do not use 233 sdk");
            LogUtils.d("rewarded video ad position id:" + rvid);
            if (!TextUtils.isEmpty(rvid)) {
                Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
                // In each callback the flag changes first, then Unity is messaged, then the
                // listener is called. On close the follow-up ad is requested before
                // listener.onAdClose runs.
                PolySDK.instance().showRewardAd(activity, rvid, new OnRewardVideoAdListener() {
                    @Override
                    public void onAdShow() {
                        // Unlike interstitials, the rewarded flag is raised only when the ad
                        // actually shows, so auto loops can still fire while it is loading.
                        sRewardVideoShown = true;
                        UnityHelper.unitySendMessage("onRewardedAdShow", "", rvid);
                        if(listerner != null) {
                            listerner.onAdShow();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        sRewardVideoShown = false;
                        UnityHelper.unitySendMessage("onRewardedAdClose", "", rvid);
                        showInterstitialOrSplash(config.getShowAdStrategyAfterRewarded(), config.getInterstitialAfterRewarded(),
                                config.getSplashAdAfterRewarded());
                        if(listerner != null) {
                            listerner.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        sRewardVideoShown = false;
                        UnityHelper.unitySendMessage("onRewardedAdVideoComplete", "", rvid);
                        if(listerner != null) {
                            listerner.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        sRewardVideoShown = false;
                        UnityHelper.unitySendMessage("onRewardedAdVideoError", "", rvid);
                        if(listerner != null) {
                            listerner.onVideoError();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        sRewardVideoShown = false;
                        UnityHelper.unitySendMessage("onRewardedAdSkippedVideo", "", rvid);
                        if(listerner != null) {
                            listerner.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onAdVideoClick() {
                        UnityHelper.unitySendMessage("onRewardedVideoClick", "", rvid);
                        if(listerner != null) {
                            listerner.onAdVideoClick();
                        }
                    }
                });
            }
        } else {
            if(config.isUse233()) {
                LogUtils.i("showRewardedAd use 233 sdk");
                MetaAdHelper.showRewardVideo();
            } else {
                if(config.isUseMigu()) {
                    LogUtils.i("showRewardedAd use migu sdk");
                    MiguHelper.showRewardAd();
                }
            }
        }
    }

    /**
     * The same flow as the listener version, with the same availability gate, fallbacks and
     * follow-up ad on close, but events go only to Unity and sListerner is left unchanged.
     */
    public static void showRewardedAd() {
        LogUtils.d("showRewardedAd");
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if(config.isNoAds() || !sIsDataAvailable) {
            UnityHelper.unitySendMessage("onRewardedAdNoAd", "", config.getRewardedId());
            return;
        }
        String rvid = config.getRewardedId();

        if(PolySDK.instance().isDisplayAd(rvid)) {
            LogUtils.i("showRewardedAd do not use 233 sdk");
            LogUtils.d("rewarded video ad position id:" + rvid);
            if (!TextUtils.isEmpty(rvid)) {
                Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
                PolySDK.instance().showRewardAd(activity, rvid, new OnRewardVideoAdListener() {
                    @Override
                    public void onAdShow() {
                        sRewardVideoShown = true;
                        UnityHelper.unitySendMessage("onRewardedAdShow", "", rvid);
                    }

                    @Override
                    public void onAdClose() {
                        sRewardVideoShown = false;
                        UnityHelper.unitySendMessage("onRewardedAdClose", "", rvid);
                        showInterstitialOrSplash(config.getShowAdStrategyAfterRewarded(), config.getInterstitialAfterRewarded(),
                                config.getSplashAdAfterRewarded());
                    }

                    @Override
                    public void onVideoComplete() {
                        sRewardVideoShown = false;
                        UnityHelper.unitySendMessage("onRewardedAdVideoComplete", "", rvid);
                    }

                    @Override
                    public void onVideoError() {
                        sRewardVideoShown = false;
                        UnityHelper.unitySendMessage("onRewardedAdVideoError", "", rvid);
                    }

                    @Override
                    public void onSkippedVideo() {
                        sRewardVideoShown = false;
                        UnityHelper.unitySendMessage("onRewardedAdSkippedVideo", "", rvid);
                    }

                    @Override
                    public void onAdVideoClick() {
                        UnityHelper.unitySendMessage("onRewardedVideoClick", "", rvid);
                    }
                    });
            }
        } else {
            if(config.isUse233()) {
                LogUtils.i("showRewardedAd use 233 sdk");
                MetaAdHelper.showRewardVideo();
            } else {
                if(config.isUseMigu()) {
                    LogUtils.i("showRewardedAd use migu sdk");
                    MiguHelper.showRewardAd();
                }
            }
        }
    }

    /**
     * Listens for connectivity changes on the current activity. With no current activity nothing
     * is registered. The matching unregisterReceiver has to run against the same activity, since
     * Android throws IllegalArgumentException when a receiver is unregistered from a context it
     * was not registered on.
     */
    public static void registerReceiver() {
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        if(activity != null) {
            IntentFilter networkChangeFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            activity.registerReceiver(sNetworkReceiver, networkChangeFilter);
        }
    }

    /**
     * Uses whatever activity is current now, so it has to be called while the activity that
     * registered is still the current one.
     */
    public static void unregisterReceiver() {
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        if(activity != null) {
            activity.unregisterReceiver(sNetworkReceiver);
        }
    }

    /**
     * Returns true when a channel's exit flow took the key. It returns false for other keys,
     * key-up events, or when no channel with an exit flow is enabled, so the caller can handle the
     * key normally.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key-down is handled. The first enabled channel in this order wins and takes
        // the key, so the activity doesn't also finish behind the channel's exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            SDKWrapperConfig config = SDKWrapperConfig.getInstance();
            if(config.isUseIqy()) {
                IqySDKHelper.exit();
                return true;
            } else if(config.isUseQuick()) {
                QkHelper.exit();
                return true;
            }  else if(config.isUseHeyTap()) {
                HeyTapHelper.exit();
                return true;
            }  else if(config.isUseVivo()) {
                VivoHelper.exit();
                return true;
            }
        }
        return false;
    }

    /**
     * False until onPause is first called. It is written from the host's lifecycle calls and read
     * both by the banner timer thread and by the auto-show runnables.
     */
    private static boolean sAppPause;
    public static void onResume() {
         sAppPause = false;
    }

    public static void onPause() {
        sAppPause = true;
    }


    /**
     * TalkingDataGA.init has to come first because the anonymous account below is keyed by the
     * device id that TalkingDataGA supplies.
     */
    private static void initTalkingData(String td_key, String td_channel) {
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        LogUtils.d("key:"  + td_key + "  channel:" + td_channel);
        TalkingDataGA.init(activity, td_key, td_channel);
        TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId());
        account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
    }


    /**
     * Copies the wrapper's banner and interstitial sizes and flags into PolySDK's own parameter
     * objects, then starts PolySDK. The parameters are set before initSDK so they apply to the ads
     * that onSuccess preloads.
     */
    private static void initCWSDK() {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if(config.isNoAds()) {
            UnityHelper.unitySendMessage("onFetchNoData", "", "");
            return;
        }
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        BannerParams params = config.getBannerParams();
        PolySDK.BannerParams param = new PolySDK.BannerParams();
        param.expressViewHeight = params.getAdHeight();
        param.expressViewWidth = params.getAdWidth();
        param.isAutoShow = params.isAutoShowAfterClose();
        param.isAutoSlide = params.isAutoSlide();
        PolySDK.instance().setBannerParam(param);
        InterstitialParams interParam = config.getInterstitialParams();
        PolySDK.IntersitialAdParams intersitialParam = new PolySDK.IntersitialAdParams();
        intersitialParam.expressViewWidth = interParam.getAdWidth();
        intersitialParam.expressViewHeight = interParam.getAdHeight();
        PolySDK.instance().setIntersitialParam(intersitialParam);
        PolySDK.instance().setDebug(config.isLoggable());
        config.isUse233();
        PolySDK.instance().initSDK(activity, config.getProjectId(), true, true, new OnInitListener() {
            // Leaves sIsDataAvailable false, so every later rewarded request answers
            // onRewardedAdNoAd. No auto-show loop is started.
            @Override
            public void onFailure() {
                LogUtils.i("onFailure");
                sIsDataAvailable = false;
                UnityHelper.unitySendMessage("onFetchFailed", "", "");
            }

            @Override
            public void onSuccess() {
                LogUtils.i("onSuccess");
                sIsDataAvailable = true;
                UnityHelper.unitySendMessage("onFetchSuccess", "", "");

                String splashId = config.getStartupSplashId();

                PolySDK.instance().loadAd(activity);

                if(config.isUseIqy()) {
                   IqySDKHelper.init();
                }
                if(config.isUseHeyTap()) {
                    HeyTapHelper.login(activity);
                }
                if(config.isUseVivo()) {
                    VivoHelper.login();
                }

                // Each loop starts only if its config key is non-empty. The key is passed to
                // getInterval, which returns seconds. The first run comes after that interval plus
                // 5 seconds. For example, 60 gives 65 s, posted as 65000 ms on sHandler.
                if(!TextUtils.isEmpty(config.getAutoShowFullscreenInterval())) {
                    int fullscreenDelay = PolySDK.instance().getInterval(config.getAutoShowFullscreenInterval());
                    int delay = fullscreenDelay + 5;
                    LogUtils.d("sf full:" + delay);
                    sHandler.postDelayed(new AutoShowFullscreen(), delay * 1000);
                }

                if(!TextUtils.isEmpty(config.getAutoShowInterstitialInterval())) {
                    int interDelay  = PolySDK.instance().getInterval(config.getAutoShowInterstitialInterval());
                    int delay = interDelay + 5;
                    LogUtils.d("si inter:" + delay);
                    sHandler.postDelayed(new AutoShowInterstitial(), delay * 1000);
                }
                if(!TextUtils.isEmpty(config.getAutoShowSplashInterval())) {
                    int splashDelay = PolySDK.instance().getInterval(config.getAutoShowSplashInterval());
                    int delay = splashDelay + 5;
                    LogUtils.d("sp inter:" + delay);
                    sHandler.postDelayed(new AutoShowSplash(), delay * 1000);
                }
                // The startup splash goes through showSplash, which counts errors and timeouts in
                // sSplashRetry and does not set sSplashAdShown.
                if(!TextUtils.isEmpty(splashId)) {
                    showSplash(activity, splashId);
                }
            }
        });
    }

    /**
     * Periodic splash. Each run reposts itself after the splash interval plus 5 seconds, whether
     * or not it showed, so once started it keeps running. A run is skipped while the app is paused
     * or any tracked ad is up.
     */
    static class AutoShowSplash implements Runnable {

        @Override
        public void run() {
            Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
            final SDKWrapperConfig config = SDKWrapperConfig.getInstance();
            LogUtils.i("Show Splash app running background:" + sAppPause);
            if(!sAppPause && !sRewardVideoShown && !sInterstitialShown && !sFullscreenShown && !sSplashAdShown) {
                // sSplashAdShown becomes true only on onAdShow, and error, timeout, skip and
                // time-over clear it.
                PolySDK.instance().showSplashAd(activity, config.getAutoShowSplashId(), new OnSplashAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        sSplashAdShown = false;
                    }

                    @Override
                    public void onTimeout() {
                        sSplashAdShown = false;
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ttSplashAd) {

                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        sSplashAdShown = true;
                    }

                    @Override
                    public void onAdClicked(View view, int i) {

                    }

                    @Override
                    public void onAdSkip() {
                        sSplashAdShown = false;
                    }

                    @Override
                    public void onAdTimeOver() {
                        sSplashAdShown = false;
                    }
                });
            }
            // The delay is reread from PolySDK on every run, so a changed interval takes effect on
            // the next cycle.
            int interDelay  = PolySDK.instance().getInterval(config.getAutoShowSplashInterval());
            int delay = interDelay + 5;
            LogUtils.d("sp inter:" + delay);
            sHandler.postDelayed(this, delay * 1000);
        }
    }

    /**
     * Periodic interstitial. It is posted once from initCWSDK and then reposted only through
     * showInterstitialDelay, so onAdShow and onAdClicked never schedule the next run by
     * themselves.
     */
    static class AutoShowInterstitial implements Runnable {

        @Override
        public void run() {
            Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
            final SDKWrapperConfig config = SDKWrapperConfig.getInstance();
            if(!sAppPause && !sInterstitialShown && !sRewardVideoShown && !sFullscreenShown && !sSplashAdShown) {
                // Raised before the request so the splash and full-screen loops, firing during the
                // load, skip their turn.
                sInterstitialShown = true;
                PolySDK.instance().showIntersitialAd(activity,
                        config.getAutoShowInterstitialId(), new OnInteractionAdListener() {
                            @Override
                            public void onError(int i, String s) {
                                sInterstitialShown = false;
                                showInterstitialDelay(AutoShowInterstitial.this);
                            }

                            @Override
                            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                            }

                            @Override
                            public void onAdFailed(String s, int i) {
                                sInterstitialShown = false;
                                // The interstitial loop is re-armed from this callback, from
                                // onError, from onAdDissmiss, and from the blocked branch below.
                                // This keeps at most one pending post per runnable on those paths.
                                showInterstitialDelay(AutoShowInterstitial.this);
                            }

                            @Override
                            public void onAdShow() {
                                sInterstitialShown = true;
                            }

                            @Override
                            public void onAdClicked() {
                                sInterstitialShown = false;
                            }

                            @Override
                            public void onAdDissmiss() {
                                sInterstitialShown = false;
                                showInterstitialDelay(AutoShowInterstitial.this);
                            }
                        });
            } else {
                // Busy or paused: this run shows nothing and tries again after the usual interval
                // plus 5 seconds.
                showInterstitialDelay(this);
            }
        }
    }


    /**
     * Periodic full-screen video. It reposts itself from onError, from onFullScreenAdClose, and
     * when blocked by pause or another ad. Other callbacks only update sFullscreenShown.
     */
    static class AutoShowFullscreen implements Runnable {
        @Override
        public void run() {
            Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
            final SDKWrapperConfig config = SDKWrapperConfig.getInstance();
            if(!sAppPause && !sRewardVideoShown && !sInterstitialShown && !sFullscreenShown && !sSplashAdShown) {
                // Raised before the request so the other loops skip while this video loads.
                sFullscreenShown = true;
                PolySDK.instance().showFullscreenVideoAd(activity, config.getAutoShowFullscreenId(),
                    new OnFullScreenVideoAdListener() {
                        @Override
                        public void onError(int i, String s) {
                            sFullscreenShown = false;
                            showFullscreenDelay(AutoShowFullscreen.this);
                        }

                    @Override
                    public void onFullScreenAdShow() {
                            sFullscreenShown = true;
                    }

                    @Override
                    public void onFullScreenAdVideoBarClick() {

                    }

                    @Override
                    public void onFullScreenAdVideoComplete() {

                    }

                    @Override
                    public void onFullScreenAdSkippedVideo() {
                        sFullscreenShown = false;
                    }

                    @Override
                    public void onFullScreenAdClose() {
                            sFullscreenShown = false;
                            showFullscreenDelay(AutoShowFullscreen.this);
                    }
                });
            } else {
                showFullscreenDelay(this);
            }
        }
    }

    /**
     * Shows the startup splash after a successful init. Only errors and timeouts do anything, each
     * taking one from sSplashRetry. The shown flags are not touched.
     */
    private static void showSplash(Activity activity, String splashId) {
        PolySDK.instance().showSplashAd(activity, splashId, new OnSplashAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.i("onError code:" + code + " msg:" + msg);

                --sSplashRetry;
            }

            @Override
            public void onTimeout() {
                LogUtils.i("onTimeout");
                --sSplashRetry;
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {

            }

            @Override
            public void onAdShow(View view, int i) {

            }

            @Override
            public void onAdClicked(View view, int i) {

            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onAdTimeOver() {

            }
        });
    }

    /**
     * Builds the banner's size and position. Negative config sizes pass through unchanged, so
     * values equal to MATCH_PARENT (-1) or WRAP_CONTENT (-2) keep their meaning. Non-negative
     * sizes are dp converted to px. For example, a height of 50 at density 3.0 gives 150 px.
     */
    private static FrameLayout.LayoutParams initBannerLayoutParams(Activity activity, SDKWrapperConfig config) {
        BannerParams params = config.getBannerParams();

        float density = activity.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Zero is not negative, so a configured 0 gives a 0 px banner rather than a wrap-content
        // one.
        if(params.getViewHeight() < 0) {
            layoutParams.height = params.getViewHeight();
        } else {
          layoutParams.height = (int) (params.getViewHeight() * density);
        }
        if(params.getViewWidth() < 0 ) {
            layoutParams.width = params.getViewWidth();
        } else {
            layoutParams.width = (int) (params.getViewWidth() * density);
        }

        // 1..3: top left/right/center, 4..6: bottom left/right/center
        switch (params.getBannerGravity()) {
            case 1:
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case 2:
                layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case 3:
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case 4:
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case 5:
                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            case 6:
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
        }
        return layoutParams;
    }

        /**
         * Reacts only to the connectivity broadcast and only when NetworkUtil reports no network.
         * Regaining the network does not dismiss an open dialog.
         */
        static class NetworkStateChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                NetworkType type = NetworkUtil.getNetworkType(context);
                if(type == NetworkType.NETWORK_NO) {
                    showOpenNetworkDlg();
                }
            }
        }
    }

    /**
     * Shows a dialog asking the player to turn the network on. It does nothing unless network
     * checking is enabled in the config.
     */
    private static void showOpenNetworkDlg() {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        if(!config.isCheckNetwork()) {
            return;
        }
        // The dialog is bound to the activity that was current when it was built, and reused on
        // later losses until that activity is finishing or destroyed.
        Activity owner = sDialog == null ? null : sDialog.getOwnerActivity();
        if(owner == null || owner.isFinishing() || owner.isDestroyed()) {
            final Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
            sDialog = new AlertDialog.Builder(activity)
                    .setTitle("网络异常")
                    .setMessage("请打开您的网络并继续游戏。")
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The dialog cannot be cancelled, so this button is its only way out.
                            // It finishes the activity and then ends the whole process with
                            // System.exit(0).
                            activity.finish();
                            System.exit(0);
                        }
                    }).create();
            sDialog.setOwnerActivity(activity);

        }
        // Called on every loss broadcast, so a later loss shows the same dialog object again
        // instead of building a second one.
        sDialog.show();
    }



    /**
     * Concatenates to "SP_IS_FIRST_RUN_APP". isFirstRun and saveFirstRun both use this key in the
     * same package-named preferences file.
     */
    private static final String SP_IS_FIRST_RUN = "SP_IS_FIRST_RUN" + "_" + "APP";
    /**
     * 判断是否第一次运行。
     */
    protected static boolean isFirstRun() {
        Context ctx =WrapperApplicationManager.getInstance().getApplication().getApplicationContext() ;
        SharedPreferences mPrefs = ctx.getSharedPreferences(ctx.getPackageName() + ".v2.playerprefs",
                Activity.MODE_PRIVATE);

        // Defaults to true when the key has never been written, so the app counts as on its first
        // run until saveFirstRun stores false.
        return mPrefs.getBoolean(SP_IS_FIRST_RUN, true);
}
    /**
     * 系统浏览器打开连接
     *
     * @param ctx
     *            ：上下文
     * @param url
     *            ：网址
     */
    protected static void openUrl(Context ctx, String url) {
        // Starts an implicit ACTION_VIEW intent with no flags. From a non-activity context Android
        // requires FLAG_ACTIVITY_NEW_TASK, and with no app able to handle the URI startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        intent.setAction(android.content.Intent.ACTION_VIEW);
        ctx.startActivity(intent);
    }

    /**
     * 保存一个值判断 是否第一次运行。
     *
     * @param bool
     */
    protected static void saveFirstRun(boolean bool) {
        Context ctx = WrapperApplicationManager.getInstance().getApplication().getApplicationContext() ;
        SharedPreferences.Editor editor = ctx.getSharedPreferences(
               ctx.getPackageName() + ".v2.playerprefs", Activity.MODE_PRIVATE).edit();
        editor.putBoolean(SP_IS_FIRST_RUN, bool);
        // commit writes synchronously, so the value is stored by the time this returns. Its
        // boolean result is not checked.
        editor.commit();
    }

    /**
     * Reposts the full-screen runnable after the full-screen interval plus 5 seconds, the same
     * formula initCWSDK uses for the first run. For example, 20 gives 25000 ms.
     */
    private static void showFullscreenDelay(Runnable runnable) {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        int fullscreenDelay = PolySDK.instance().getInterval(config.getAutoShowFullscreenInterval());
        int delay = fullscreenDelay + 5;
        LogUtils.d("AutoShowFullscreen sf inter:" + delay);
        sHandler.postDelayed(runnable, delay * 1000);
    }

    /**
     * Reposts the interstitial runnable with the same interval-plus-5-seconds formula as its first
     * run in initCWSDK.
     */
    private static void showInterstitialDelay(Runnable runnable) {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        int interDelay  = PolySDK.instance().getInterval(config.getAutoShowInterstitialInterval());
        int delay = interDelay + 5;
        LogUtils.d("si inter:" + delay);
        sHandler.postDelayed(runnable, delay * 1000);
    }


    /**
     * Runs the follow-up ad after a full-screen or rewarded video closes. The strategy picks a
     * splash or an interstitial, an empty id skips the show, and any other strategy value shows
     * nothing. The listener-less PolySDK calls used here leave the shown flags untouched.
     */
    private static void showInterstitialOrSplash(int strategy, String interstitialId, String splashId) {
        Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
        switch (strategy) {
            case SDKWrapperConfig.AD_STRATEGY_SHOW_SPLASH:
                if(!TextUtils.isEmpty(splashId)) {
                    PolySDK.instance().showSplashAd(activity, splashId);
                }
                break;
            case SDKWrapperConfig.AD_STRATEGY_SHOW_INTERSTITIAL:
                if(!TextUtils.isEmpty(interstitialId)) {
                    PolySDK.instance().showIntersitialAd(activity, interstitialId);
                }
                break;
            default:
                break;
        }
    }
}

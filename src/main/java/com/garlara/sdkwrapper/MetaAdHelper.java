/*
 * Shows video ads through MetaAd, with rewarded and fullscreen ads sharing one callback path. init
 * starts MetaAd with the configured key and records success in a static flag, and showVideo
 * refuses to show anything until that flag is set. showRewardVideo and showFullscreenVideo set a
 * shared mode flag and then call showVideo. The callbacks read that flag: rewarded events go to
 * SDKHelper's listener and to Unity, while fullscreen shows only record their time.
 */
package com.garlara.sdkwrapper;

import android.app.Application;
import android.text.TextUtils;

import com.meta.android.mpg.cm.MetaAd;
import com.meta.android.mpg.cm.api.InitCallback;
import com.meta.android.mpg.cm.api.VideoAdCallback;
import com.valtevio.ad.ydadlib.PolySDK;

public class MetaAdHelper {

    /**
     * Set to true only on the "success" init result and back to false on "verification failed";
     * any other result leaves it unchanged.
     */
    private static boolean inited;

    /**
     * The mode set by the latest show call. It is read when callbacks fire rather than stored per
     * ad.
     */
    private static boolean showRewarded;

    /**
     * The time of the last fullscreen show, in ms. It is 0 until the first one, so the first
     * fullscreen request always passes the interval check.
     */
    private static long lastShowFullscreenTime;

    public static void init() {
        Application application = WrapperApplicationManager.getInstance().getApplication();
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        String key = config.getKey233();
        MetaAd.init(application, key, new InitCallback() {
            @Override
            public void onInitialized(String result) {
                LogUtils.d("init result:" + result);
                if ("success".equals(result)) {
                    inited = true;
                } else if ("verification failed".equals(result)) {
                    inited = false;
                }
            }
        });
    }

    public static boolean showVideo(int id) {
        LogUtils.i("show video by 233 sdk, id:" + id);
        if (!inited) {
            // false means nothing was attempted; true only means the request was handed to MetaAd.
            return false;
        }
        MetaAd.showVideoAd(WrapperApplicationManager.getInstance().getCurrentActivity(), id, new VideoAdCallback() {
            @Override
            public void onVideoShow() {
                if (!showRewarded) {
                    // Only fullscreen shows restart the interval timer.
                    lastShowFullscreenTime = System.currentTimeMillis();
                }
                if (showRewarded && SDKHelper.sListerner != null) {
                    SDKHelper.sListerner.onAdShow();
                }
            }

            @Override
            public void onVideoShowFail(String reason) {
                LogUtils.d("onVideoShowFail:" + reason);
                if (showRewarded && SDKHelper.sListerner != null) {
                    SDKHelper.sListerner.onVideoError();
                }
            }

            @Override
            public void onVideoClose(boolean complete) {
                if (showRewarded && SDKHelper.sListerner != null) {
                    SDKHelper.sListerner.onAdClose();
                }
            }

            @Override
            public void onVideoReward() {
                LogUtils.i("onVideoReward");
                if (showRewarded) {
                    // Unity hears about the reward before the listener does.
                    UnityHelper.unitySendMessage("onRewardedAdVideoComplete", "", "");
                }
                if (showRewarded && SDKHelper.sListerner != null) {
                    LogUtils.i("onVideoReward callback");
                    SDKHelper.sListerner.onVideoComplete();
                }
            }

            @Override
            public void onVideoClick() {
                if (showRewarded && SDKHelper.sListerner != null) {
                    SDKHelper.sListerner.onAdVideoClick();
                }
            }

            @Override
            public void onVideoShowSkip() {
                if (showRewarded && SDKHelper.sListerner != null) {
                    SDKHelper.sListerner.onSkippedVideo();
                }
            }
        });
        return true;
    }

    public static boolean showFullscreenVideo() {
        // The mode is set before the interval check, so even a refused fullscreen request switches
        // the mode to fullscreen.
        showRewarded = false;
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        String id = config.getFullscreenId();

        // 有效果间隔的角标使用效果间隔，此处是全屏视频，使用全屏视频效果间隔
        long intervalTime = PolySDK.instance().getInterval(id) * 1000;

        long now = System.currentTimeMillis();
        // With a 30 s interval, a request 25 s or exactly 30 s after the last fullscreen show
        // returns false, and one 31 s after goes through.
        if (now - lastShowFullscreenTime <= intervalTime) {
            return false;
        }
        String id233 = config.getId233Fullscreen();
        // An empty configured id becomes 0, and a non-numeric id throws NumberFormatException.
        int id233Int = !TextUtils.isEmpty(id233) ? Integer.valueOf(id233) : 0;
        return showVideo(id233Int);
    }

    public static boolean showRewardVideo() {
        showRewarded = true;
        String id233 = SDKWrapperConfig.getInstance().getId233Reward();
        int id233Int = !TextUtils.isEmpty(id233) ? Integer.valueOf(id233) : 0;
        return showVideo(id233Int);
    }
}

/*
 * Turns the game's ad requests into JSON messages sent through the MessageSDK held by MiguInvoker,
 * and turns the ad events that come back into Unity messages and SDKHelper listener callbacks.
 * Each show method first checks miguSDK.isRunningCloud() and does nothing outside a cloud
 * instance. Otherwise it builds a RequestContentBase subclass and hands it to sendMessage, which
 * wraps it in a MiguMessage. Replies arrive in parseMsg, which is called from the handler that
 * MiguInvoker.init registers. init must have run before any show method, because miguSDK is
 * dereferenced first.
 */
package com.garlara.sdkwrapper.migu;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.garlara.sdkwrapper.LogUtils;
import com.garlara.sdkwrapper.SDKHelper;
import com.garlara.sdkwrapper.SDKWrapperConfig;
import com.garlara.sdkwrapper.UnityHelper;
import com.garlara.sdkwrapper.WrapperApplicationManager;
import com.cloudplay.messagesdk.SendListener;

import org.json.JSONObject;

public class MiguCloudGameInvoker extends MiguInvoker {

    @Override
    public void showSplashAd() {
        LogUtils.i("show splash ad by cloud game sdk");
        if (!miguSDK.isRunningCloud()) {
            LogUtils.i("没有运行在云实例中");
            return;
        }
        sendMessage(new RequestSplashContent());
    }

    @Override
    public void showRewardAd() {
        LogUtils.i("show rewarded video ad by cloud game sdk");
        if (!miguSDK.isRunningCloud()) {
            LogUtils.i("没有运行在云实例中");
            return;
        }
        // The reward name and a count of 10 are fixed here and go out as rewardName and rewardNum
        // inside the request's Content object.
        RequestRewardedContent requestRewardContent = new RequestRewardedContent();
        requestRewardContent.setRewardName("金币");
        requestRewardContent.setRewardNum(10);
        sendMessage(requestRewardContent);
    }

    @Override
    public void showBannerAd() {
        LogUtils.i("show banner ad by cloud game sdk");
        if (!miguSDK.isRunningCloud()) {
            LogUtils.i("没有运行在云实例中");
            return;
        }
        String pos;
        // Gravity values 1 to 3 map to the top and 4 to 6 to the bottom. Any other value,
        // including 0 or a negative number, maps to the center; for example a gravity of 5 yields
        // pos "down".
        switch (SDKWrapperConfig.getInstance().getBannerParams().getBannerGravity()) {
            case 1:
            case 2:
            case 3:
                pos = RequestBannerContent.BANNER_POS_UP;
                break;
            case 4:
            case 5:
            case 6:
                pos = RequestBannerContent.BANNER_POS_DOWN;
                break;
            default:
                pos = RequestBannerContent.BANNER_POS_CENTER;
                break;
        }
        RequestBannerContent requestBannerContent = new RequestBannerContent();
        requestBannerContent.setPos(pos);
        // Two banners are requested per message; the count is serialized as reqNum.
        requestBannerContent.setReqNum(2);
        sendMessage(requestBannerContent);
    }

    @Override
    public void showFullScreenAd() {
        LogUtils.i("show fullscreen ad by cloud game sdk");
        if (!miguSDK.isRunningCloud()) {
            LogUtils.i("没有运行在云实例中");
            return;
        }
        sendMessage(new RequestFullscreenContent());
    }

    @Override
    public void showInterstitialAd() {
        LogUtils.i("show interstitial ad by cloud game sdk");
        if (!miguSDK.isRunningCloud()) {
            LogUtils.i("没有运行在云实例中");
            return;
        }
        RequestInteractionContent requestInteractionContent = new RequestInteractionContent();
        // As with banners, the interstitial request asks for 2 ads through reqNum.
        requestInteractionContent.setReqNum(2);
        sendMessage(requestInteractionContent);
    }

    /**
     * Acts only on a payload with a non-empty eventScene and a Content object whose adType is
     * rewardvideo or fullvideo. Everything else, including an empty or null body, is dropped
     * without logging, while malformed JSON is caught and logged.
     */
    @Override
    protected void parseMsg(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(json);
            String eventScene = obj.optString("eventScene");
            if (TextUtils.isEmpty(eventScene)) {
                return;
            }
            JSONObject adObj = obj.optJSONObject("Content");
            if (adObj == null) {
                return;
            }
            // A missing adType reads as an empty string, so it matches neither branch and other ad
            // types such as banner, splash or interaction produce no callbacks.
            String adType = adObj.optString("adType");

            // The flags are checked independently in the order show, finish, close, click, skip,
            // rewardVerify, so one message can fire several callbacks, and a missing flag reads as
            // false. For example, the debug broadcast payload in MiguInvoker sets adShow,
            // adFinish, adClose and rewardVerify. Unity then gets onRewardedAdShow,
            // onRewardedAdVideoFinish, onRewardedAdClose and onRewardedAdVideoComplete in that
            // order, while the listener gets onAdShow, onVideoComplete and onAdClose once each.
            if ("rewardvideo".equals(adType) || "fullvideo".equals(adType)) {
                boolean isRewardAd = "rewardvideo".equals(adType);
                SDKWrapperConfig config = SDKWrapperConfig.getInstance();
                // Both ids are read for either type; each Unity message passes the id matching the
                // ad type as its last argument.
                String fullscreenAdId = config.getMiguFullScreenId();
                String rewardAdId = config.getMiguRewardedId();
                boolean adShow = adObj.optBoolean("adShow");
                if (adShow) {
                    if (isRewardAd) {
                        // Only the rewarded branches notify SDKHelper.sListerner, and each
                        // listener call is skipped when no listener is set; full-screen events go
                        // to Unity alone.
                        UnityHelper.unitySendMessage("onRewardedAdShow", "", rewardAdId);
                        if (SDKHelper.sListerner != null) {
                            SDKHelper.sListerner.onAdShow();
                        }
                    } else {
                        UnityHelper.unitySendMessage("onFullScreenAdShow", "", fullscreenAdId);
                    }
                }

                boolean adFinish = adObj.optBoolean("adFinish");
                if (adFinish) {
                    if (isRewardAd) {
                        UnityHelper.unitySendMessage("onRewardedAdVideoFinish", "", rewardAdId);
                        if (SDKHelper.sListerner != null) {
                            SDKHelper.sListerner.onVideoComplete();
                        }
                    } else {
                        UnityHelper.unitySendMessage("onFullScreenAdFinish", "", fullscreenAdId);
                    }
                }

                boolean adClose = adObj.optBoolean("adClose");
                if (adClose) {
                    if (isRewardAd) {
                        UnityHelper.unitySendMessage("onRewardedAdClose", "", rewardAdId);
                        if (SDKHelper.sListerner != null) {
                            SDKHelper.sListerner.onAdClose();
                        }
                    } else {
                        UnityHelper.unitySendMessage("onFullScreenAdClose", "", fullscreenAdId);
                    }
                }

                boolean adClick = adObj.optBoolean("adClick");
                if (adClick) {
                    if (isRewardAd) {
                        UnityHelper.unitySendMessage("onRewardedVideoClick", "", rewardAdId);
                        if (SDKHelper.sListerner != null) {
                            SDKHelper.sListerner.onAdVideoClick();
                        }
                    } else {
                        UnityHelper.unitySendMessage("onFullScreenAdClick", "", fullscreenAdId);
                    }
                }

                boolean adSkip = adObj.optBoolean("adSkip");
                if (adSkip) {
                    if (isRewardAd) {
                        UnityHelper.unitySendMessage("onRewardedAdSkippedVideo", "", rewardAdId);
                        if (SDKHelper.sListerner != null) {
                            SDKHelper.sListerner.onSkippedVideo();
                        }
                    } else {
                        UnityHelper.unitySendMessage("onFullScreenAdSkip", "", fullscreenAdId);
                    }
                }

                boolean rewardVerify = adObj.optBoolean("rewardVerify");
                // rewardVerify is ignored for full-screen ads, so only a rewardvideo reply can
                // produce onRewardedAdVideoComplete.
                if (rewardVerify && isRewardAd) {
                    UnityHelper.unitySendMessage("onRewardedAdVideoComplete", "", rewardAdId);
                    // adFinish above has already told the listener of this ad's completion.
                    if (SDKHelper.sListerner != null && !adFinish) {
                        SDKHelper.sListerner.onVideoComplete();
                    }
                }

            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Wraps the request in a MiguMessage with the default eventScene and eventType, serializes it
     * and passes it to miguSDK. The send outcome is only logged, tagged with the request's ad
     * type. If serialization or reaching the current activity throws, the error is logged and
     * nothing is sent.
     */
    private void sendMessage(RequestContentBase requestContent) {
        MiguMessage miguMessage = new MiguMessage.Builder().create().setContent(requestContent).build();
        try {
            String jsonMsg = miguMessage.toJson();
            Context context = WrapperApplicationManager.getInstance().getCurrentActivity().getApplicationContext();
            // In loggable builds the outgoing JSON is also shown as a long toast before sending.
            if (LogUtils.isLoggable()) {
                Toast.makeText(context, jsonMsg, Toast.LENGTH_LONG).show();
            }

            miguSDK.sendMessage(jsonMsg, new SendListener() {
                @Override
                public void sendResult(boolean success, String messageId) {
                    LogUtils.i("send ad type:" + requestContent.getAdType() + " result:" + success + "   message id:" + messageId);
                }
            });
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

}

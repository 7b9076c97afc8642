/*
 * Quick-game variant of MiguInvoker in which only showRewardAd sends anything. It asks the host
 * through miguSDK to play a rewarded video identified by the configured CP id, CP name and a
 * vendor ad position from PolySDK. Replies with eventType MIGU_QUICK_EVENT_TYPE_AD are mapped by
 * their eventResult to close, complete or skip callbacks for Unity and SDKHelper.sListerner. The
 * isRewardedVideoAd flag links the two steps: showRewardAd sets it, showFullScreenAd clears it
 * after its cloud check, and parseMsg ignores replies while it is false.
 */
package com.garlara.sdkwrapper.migu;

import android.content.Context;
import android.widget.Toast;

import com.garlara.sdkwrapper.LogUtils;
import com.garlara.sdkwrapper.SDKHelper;
import com.garlara.sdkwrapper.SDKWrapperConfig;
import com.garlara.sdkwrapper.UnityHelper;
import com.garlara.sdkwrapper.WrapperApplicationManager;
import com.cloudplay.messagesdk.SendListener;
import com.valtevio.ad.ydadlib.PolySDK;

import org.json.JSONObject;

public class MiguQkGameInvoker extends MiguInvoker {

    /**
     * Starts false, so replies are ignored until showRewardAd has run. It then stays true across
     * later rewarded requests until showFullScreenAd clears it.
     */
    private boolean isRewardedVideoAd = false;

    @Override
    public void showSplashAd() {
        // Only logs and checks isRunningCloud; no splash request is sent either way.
        LogUtils.i("show splash ad by quick game sdk");
        if (!miguSDK.isRunningCloud()) {
            LogUtils.i("没有运行在云实例中");
            return;
        }
    }

    @Override
    public void showRewardAd() {
        LogUtils.i("show rewarded video by quick game sdk");
        // Set before sending so that the reply handled in parseMsg is accepted.
        isRewardedVideoAd = true;
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        // PolySDK translates the configured rewarded id into the vendor ad position for the
        // reward-video type; that position becomes the adId of the CpContent.
        String adPosId = PolySDK.instance().getVendorAdPosition(SDKWrapperConfig.AD_TYPE_REWARD_VIDEO, config.getRewardedId());
        CpContent cpContent = createCpContent(config.getMiguCpId(), config.getMiguCpName(), adPosId);
        sendMessage(cpContent);
    }

    @Override
    public void showBannerAd() {
        // Like splash and interstitial, this only logs and checks isRunningCloud without sending a
        // request.
        LogUtils.i("show banner ad by quick game sdk");
        if (!miguSDK.isRunningCloud()) {
            LogUtils.i("没有运行在云实例中");
            return;
        }
    }

    @Override
    public void showFullScreenAd() {
        LogUtils.i("show fullscreen ad by quick game sdk");
        if (!miguSDK.isRunningCloud()) {
            LogUtils.i("没有运行在云实例中");
            return;
        }
        // Cleared only after the cloud check passes, so outside a cloud instance the previous
        // rewarded state remains. No full-screen request is sent.
        isRewardedVideoAd = false;
    }

    @Override
    public void showInterstitialAd() {
        LogUtils.i("show interstitial ad by quick game sdk");
        if (!miguSDK.isRunningCloud()) {
            LogUtils.i("没有运行在云实例中");
            return;
        }
    }

    /**
     * eventResult codes in a quick-game reply: 0 means close, 1 means complete and 2 means skip;
     * any other value produces no callback.
     */
    private static final int MSG_EVENT_RESULT_NONE = 0;
    private static final int MSG_EVENT_RESULT_FINISH = 1;
    private static final int MSG_EVENT_RESULT_SKIP = 2;

    /**
     * A missing eventType or eventResult reads as 0, so a reply with eventType 10001 but no
     * eventResult is treated as a close. For example, {"eventType":10001,"eventResult":2} sends
     * onRewardedAdSkippedVideo to Unity and calls onSkippedVideo. Malformed JSON is caught and
     * logged.
     */
    @Override
    protected void parseMsg(String json) {
        try {
            LogUtils.i("parseMsg message body:" + json);
            JSONObject obj = new JSONObject(json);
            int eventType = obj.optInt("eventType");
            if (eventType == MiguQkGameMessage.MIGU_QUICK_EVENT_TYPE_AD && isRewardedVideoAd) {
                SDKWrapperConfig config = SDKWrapperConfig.getInstance();
                config.getMiguFullScreenId();
                // Only the rewarded id is used, and every Unity message from this method carries
                // it.
                String rewardAdId = config.getMiguRewardedId();

                int eventResult = obj.optInt("eventResult");
                LogUtils.i("parseMsg eventResult:" + eventResult);
                switch (eventResult) {
                    case MSG_EVENT_RESULT_NONE:
                        UnityHelper.unitySendMessage("onRewardedAdClose", "", rewardAdId);
                        if (SDKHelper.sListerner != null) {
                            SDKHelper.sListerner.onAdClose();
                        }
                        break;
                    case MSG_EVENT_RESULT_FINISH:
                        UnityHelper.unitySendMessage("onRewardedAdVideoComplete", "", rewardAdId);
                        if (SDKHelper.sListerner != null) {
                            SDKHelper.sListerner.onVideoComplete();
                        }
                        break;
                    case MSG_EVENT_RESULT_SKIP:
                        UnityHelper.unitySendMessage("onRewardedAdSkippedVideo", "", rewardAdId);
                        if (SDKHelper.sListerner != null) {
                            SDKHelper.sListerner.onSkippedVideo();
                        }
                        break;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Wraps the CpContent in a MiguQkGameMessage with eventType 10001 and sends it. The result
     * callback logs the CP id. In loggable builds it also posts a toast through the current
     * activity's runOnUiThread, so the toast is made on the UI thread.
     */
    private void sendMessage(CpContent cpContent) {
        MiguQkGameMessage miguMessage = new MiguQkGameMessage.Builder().create().setCpContent(cpContent).build();
        try {
            String jsonMsg = miguMessage.toJson();
            final Context context = WrapperApplicationManager.getInstance().getCurrentActivity().getApplicationContext();

            miguSDK.sendMessage(jsonMsg, new SendListener() {
                @Override
                public void sendResult(final boolean success, final String messageId) {
                    if (LogUtils.isLoggable()) {
                        WrapperApplicationManager.getInstance().getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "send result:" + success + " msg:" + messageId, Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                    LogUtils.i("send ad cp id:" + cpContent.getCpId() + " result:" + success + "   message id:" + messageId);
                }
            });
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Logs the three values and copies them into a new CpContent, with adPosId stored as its ad
     * id.
     */
    private CpContent createCpContent(String cpId, String cpName, String adPosId) {
        LogUtils.i("cpId:" + cpId + " cpName:" + cpName + " adId:" + adPosId);
        CpContent cpContent = new CpContent();
        cpContent.setAdId(adPosId);
        cpContent.setCpId(cpId);
        cpContent.setCpName(cpName);
        return cpContent;
    }
}

/*
 * Holds one process-wide ad invoker, chosen by BuildConfig.MIGU_IS_CLOUD_GAME between the
 * cloud-game and quick-game subclasses, together with the MessageSDK instance those subclasses
 * share. init creates the SDK from the application package name and the configured key, then
 * routes every received payload to the subclass's parseMsg. Showing ads is left entirely to the
 * subclasses.
 */
package com.garlara.sdkwrapper.migu;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garlara.sdkwrapper.BuildConfig;
import com.garlara.sdkwrapper.LogUtils;
import com.garlara.sdkwrapper.SDKWrapperConfig;
import com.garlara.sdkwrapper.WrapperApplicationManager;
import com.cloudplay.messagesdk.MessageHandler;
import com.cloudplay.messagesdk.MessageSDK;
import com.cloudplay.messagesdk.entity.MessageInfo;

/**
 * 广告适配
 */
public abstract class MiguInvoker {
    private static MiguInvoker sInvoker;

    /**
     * Creates the invoker lazily on the first call; later calls return the same object until
     * newInvoker replaces it.
     */
    public static MiguInvoker instance() {
        if (sInvoker == null) {
            sInvoker = newInvoker();
        }
        return sInvoker;
    }

    /**
     * Always builds a fresh invoker and overwrites the stored one, so an earlier instance and its
     * miguSDK are no longer what instance() returns.
     */
    public static MiguInvoker newInvoker() {
        sInvoker = BuildConfig.MIGU_IS_CLOUD_GAME ? new MiguCloudGameInvoker() : new MiguQkGameInvoker();
        return sInvoker;
    }

    /**
     * Null until init runs; subclasses use it in their show methods and in sendMessage.
     */
    protected MessageSDK miguSDK;

    public void init() {
        Application application = WrapperApplicationManager.getInstance().getApplication();
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        miguSDK = MessageSDK.init(application.getPackageName(), config.getMiguKey());
        miguSDK.setMessageHandler(new MessageHandler() {
            @Override
            public void onReceiveMessage(MessageInfo messageInfo) {
                LogUtils.i("onReceiveMessage message id:" + messageInfo.getMid());
                String body = messageInfo.getPayload();
                LogUtils.i("onReceiveMessage message body:" + body);
                // The payload string is passed on unchanged; each subclass decides which messages
                // it acts on.
                parseMsg(body);
            }
        });
        // The test receiver is registered only in loggable builds.
        if (LogUtils.isLoggable()) {
            registerBroadcast();
        }
    }

    public abstract void showSplashAd();

    public abstract void showRewardAd();

    public abstract void showBannerAd();

    public abstract void showFullScreenAd();

    public abstract void showInterstitialAd();

    protected abstract void parseMsg(String json);

    /**
     * Listens for the "test_migu" broadcast and feeds parseMsg a fixed rewarded-video event with
     * show, finish, close and rewardVerify set. This lets the callback path run without a message
     * from MessageSDK.
     */
    private void registerBroadcast() {
        Context context = WrapperApplicationManager.getInstance().getApplication().getApplicationContext();
        IntentFilter intentFilter = new IntentFilter("test_migu");
        BroadcastReceiver receiver =new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.i("onReceive");
                parseMsg("{\"eventScene\":\"advert\",\"eventType\":10001,\"eventResult\":1,\"eventDes\":\"Success\",\"Content\":{\"adType\":\"rewardvideo\",\"adShow\":true,\"adFinish\":true,\"adClick\":false,\"adSkip\":false,\"adClose\":true,\"rewardVerify\":true,\"downloadListener\":{\"download\":0,\"install\":false}}}");
            }
        };
        context.registerReceiver(receiver, intentFilter);
    }
}

// Stand-in for the Migu cloud message SDK: plays a cloud instance. sendMessage only answers with a
// message id; deliver(payload) plays the cloud side sending a message to the game.
package com.cloudplay.messagesdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cloudplay.messagesdk.entity.MessageInfo;

public class MessageSDK {
    private static final String TAG = "MessageSDK";
    private static MessageSDK sInstance;

    private MessageHandler handler;
    private int lastMessageId;

    public static MessageSDK init(String packageName, String key) {
        Log.i(TAG, "init package:" + packageName + " key:" + key);
        sInstance = new MessageSDK();
        return sInstance;
    }

    /**
     * Hands a message from the cloud side to the handler of the last initialised instance.
     */
    public static void deliver(String payload) {
        MessageSDK sdk = sInstance;
        sdk.handler.onReceiveMessage(new MessageInfo(sdk.nextMessageId(), payload));
    }

    public void setMessageHandler(MessageHandler handler) {
        this.handler = handler;
    }

    public boolean isRunningCloud() {
        return true;
    }

    public void sendMessage(String json, final SendListener listener) {
        Log.i(TAG, "sendMessage " + json);
        final String messageId = nextMessageId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.sendResult(true, messageId);
            }
        });
    }

    private String nextMessageId() {
        return String.valueOf(++lastMessageId);
    }
}

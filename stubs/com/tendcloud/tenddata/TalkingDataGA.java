// Stand-in for the TalkingData game analytics SDK: logs what it is given, sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class TalkingDataGA {
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    public static void init(Context context, String appId, String channel) {
        Log.i("TalkingData", "init app id:" + appId + " channel:" + channel);
    }

    public static String getDeviceId() {
        return DEVICE_ID;
    }
}

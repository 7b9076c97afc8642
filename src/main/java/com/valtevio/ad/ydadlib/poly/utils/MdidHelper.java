package com.valtevio.ad.ydadlib.poly.utils;

import android.content.Context;

import com.valtevio.ad.ydadlib.OnInitListener;

import oaidsdk.OaidSdk;

/**
 * Asks the OAID SDK for the device ids and hands the OAID on with the pid and init listener.
 */
public class MdidHelper {
    private final String pid;
    private final OnInitListener listener;
    private final OnIdsCallback callback;

    public interface OnIdsCallback {
        void onIdsAvailable(String pid, OnInitListener listener, String oaid);
    }

    public MdidHelper(String pid, OnInitListener listener, OnIdsCallback callback) {
        this.pid = pid;
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * Returns the SDK's code: 1008614 when the OAID will come through the callback, another code
     * when the SDK can't answer.
     */
    public int getDeviceIds(Context context) {
        return OaidSdk.requestIds(context, new OaidSdk.IdsListener() {
            @Override
            public void onIds(String oaid) {
                callback.onIdsAvailable(pid, listener, oaid);
            }
        });
    }
}

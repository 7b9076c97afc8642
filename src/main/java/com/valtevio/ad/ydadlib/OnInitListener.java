/*
 * Reports whether AdManager.initSdk, started through PolySDK.initSDK, succeeded or failed.
 */
package com.valtevio.ad.ydadlib;

public interface OnInitListener {
    void onSuccess();

    void onFailure();
}

/*
 * Callbacks for an interstitial show, including the loaded express ad list; PolySDK stores one, or
 * null, as AdManager's interactionListener.
 */
package com.valtevio.ad.ydadlib;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public interface OnInteractionAdListener {
    void onError(int code, String msg);

    void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);

    void onAdFailed(String msg, int code);

    void onAdShow();

    void onAdClicked();

    void onAdDissmiss();
}

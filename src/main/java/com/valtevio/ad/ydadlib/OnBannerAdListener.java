/*
 * Callbacks for a banner show; PolySDK.showBannerAd stores one as AdManager's bannerListener.
 */
package com.valtevio.ad.ydadlib;

public interface OnBannerAdListener {
    void onAdLoaded();

    void onAdShow();

    void onAdDissmiss();

    void onAdClicked();

    void onError(int code, String msg);
}

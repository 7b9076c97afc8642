/*
 * Reward video callbacks, none with arguments; PolySDK.showRewardAd passes one to AdManager with
 * the call.
 */
package com.valtevio.ad.ydadlib;

public interface OnRewardVideoAdListener {
    void onAdShow();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();

    void onAdVideoClick();
}

/*
 * Callbacks for a full screen video show; PolySDK.showFullscreenVideoAd passes one to AdManager
 * with the call.
 */
package com.valtevio.ad.ydadlib;

public interface OnFullScreenVideoAdListener {
    void onError(int code, String msg);

    void onFullScreenAdShow();

    void onFullScreenAdVideoBarClick();

    void onFullScreenAdVideoComplete();

    void onFullScreenAdSkippedVideo();

    void onFullScreenAdClose();
}

/*
 * Runnable that, when AdManager holds a ready interstitial, shows it and preloads the next one
 * with immediately false, and otherwise loads one that shows on ready; it mirrors the UI-thread
 * step of showInterstitialAd and reads package-private AdManager fields.
 */
package com.valtevio.ad.ydadlib.manager;

import android.app.Activity;

public final class ShowInterstitialTask implements Runnable {
    final AdManager adManager;
    final Activity activity;
    final String positionId;

    public ShowInterstitialTask(final AdManager adManager, final Activity activity, final String positionId) {
        this.adManager = adManager;
        this.activity = activity;
        this.positionId = positionId;
    }

    @Override
    public void run() {
        if (this.adManager.interstitialAd != null && this.adManager.interstitialReady) {
            this.adManager.interstitialAd.showAd();
            this.adManager.loadInterstitialAd(this.activity, this.positionId, false);
        } else {
            this.adManager.loadInterstitialAd(this.activity, this.positionId, true);
        }
    }
}

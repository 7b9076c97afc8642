/*
 * Runnable that shows AdManager's preloaded full-screen video when it is ready, and otherwise
 * starts a load that shows on ready; it mirrors the UI-thread step of showFullScreenVideoAd and
 * reads package-private AdManager fields.
 */
package com.valtevio.ad.ydadlib.manager;

import android.app.Activity;

public final class ShowFullScreenVideoTask implements Runnable {
    final AdManager adManager;
    final Activity activity;
    final String positionId;

    public ShowFullScreenVideoTask(final AdManager adManager, final Activity activity, final String positionId) {
        this.adManager = adManager;
        this.activity = activity;
        this.positionId = positionId;
    }

    @Override
    public void run() {
        if (this.adManager.fullScreenVideoAd != null && this.adManager.fullScreenVideoReady) {
            this.adManager.fullScreenVideoAd.showVideoAd(this.activity);
        } else {
            this.adManager.loadFullScreenVideoAd(this.activity, this.positionId, true);
        }
    }
}

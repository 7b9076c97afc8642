// Stand-in for the vivo ads SDK's interstitial and interstitial video: a load is ready at once
// (fails for an empty code id); a loaded ad, when shown, plays to its end and closes.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UnifiedVivoInterstitialAdListener listener;
    private final AdParams params;
    private MediaListener mediaListener;
    private boolean ready;

    public UnifiedVivoInterstitialAd(Activity activity, UnifiedVivoInterstitialAdListener listener, AdParams params) {
        this.listener = listener;
        this.params = params;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(params.getCodeId())) {
                    listener.onAdFailed(new VivoAdError(402, "empty code id"));
                    return;
                }
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public void loadVideoAd() {
        loadAd();
    }

    /**
     * Does nothing unless a load has finished; each loaded ad shows once.
     */
    public void showAd() {
        play(false);
    }

    public void showVideoAd(Activity activity) {
        play(true);
    }

    private void play(final boolean video) {
        if (!ready) {
            return;
        }
        ready = false;
        Log.i("VivoAd", "show interstitial " + params.getCodeId());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                if (video && mediaListener != null) {
                    mediaListener.onVideoStart();
                    mediaListener.onVideoCompletion();
                }
                listener.onAdClose();
            }
        });
    }
}

// Stand-in for the vivo ads SDK's reward video: a load is ready at once (fails for an empty code
// id); a loaded video, when shown, plays to its end and closes.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private boolean ready;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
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

    /**
     * Does nothing unless a load has finished; each loaded video shows once.
     */
    public void showAd(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        Log.i("VivoAd", "show reward video " + params.getCodeId());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow();
                if (mediaListener != null) {
                    mediaListener.onVideoStart();
                    mediaListener.onVideoCompletion();
                }
                listener.onAdClose();
            }
        });
    }
}

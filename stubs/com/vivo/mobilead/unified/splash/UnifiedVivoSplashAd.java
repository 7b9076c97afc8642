// Stand-in for the vivo ads SDK's splash: a load hands over a dark "Ad" placeholder view, reports
// it shown and then timed over, or fails when the code id is empty.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoSplashAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoSplashAdListener listener;

    public UnifiedVivoSplashAd(Activity activity, AdParams params, UnifiedVivoSplashAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(params.getCodeId())) {
                    listener.onAdFailed(new VivoAdError(402, "empty code id"));
                    return;
                }
                TextView view = new TextView(activity);
                view.setText("Ad");
                view.setTextColor(Color.WHITE);
                view.setGravity(Gravity.CENTER);
                view.setBackgroundColor(Color.DKGRAY);
                listener.onAdReady(view);
                listener.onAdShow();
                listener.onAdTimeOver();
            }
        });
    }
}

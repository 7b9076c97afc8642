/*
 * Loads one vivo splash ad for the code id carried in its Intent and relays the ad's events to an
 * OnSplashAdListener. startSplashActivity stores the listener in a static field and launches the
 * activity. onCreate copies that field, builds the ad, and adds the ad's view to a full-screen
 * FrameLayout once it is ready. Show and click pass the stored view with type 0. Skip, time over
 * and failure each notify the listener and then finish the activity.
 */
package com.valtevio.ad.ydadlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

/**
 * Shows one vivo splash ad full screen and finishes when it ends (skip, time over or failure).
 */
public class YunSplashActivity extends Activity {
    private static final String EXTRA_CODE_ID = "code_id";
    /**
     * Shared by every instance; each startSplashActivity call overwrites it.
     */
    private static OnSplashAdListener listener;
    /**
     * Null until onAdReady runs, so a show or click callback that arrives before then passes a
     * null view.
     */
    private View adView;

    /**
     * The listener is kept in a static field, as an Intent can't carry it.
     */
    public static void startSplashActivity(Context context, String codeId, OnSplashAdListener splashListener) {
        listener = splashListener;
        Intent intent = new Intent(context, YunSplashActivity.class);
        intent.putExtra(EXTRA_CODE_ID, codeId);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout container = new FrameLayout(this);
        setContentView(container);
        // Copied once here, so this activity keeps reporting to the listener it was started with,
        // even if the static field is replaced later.
        final OnSplashAdListener splashListener = listener;
        AdParams params = new AdParams.Builder(getIntent().getStringExtra(EXTRA_CODE_ID)).build();
        UnifiedVivoSplashAd splashAd = new UnifiedVivoSplashAd(this, params, new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdReady(View view) {
                adView = view;
                // Fills the whole container, which is the activity's only content.
                container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onAdShow() {
                if (splashListener != null) {
                    splashListener.onAdShow(adView, 0);
                }
            }

            @Override
            public void onAdClick() {
                if (splashListener != null) {
                    splashListener.onAdClicked(adView, 0);
                }
            }

            @Override
            public void onAdSkip() {
                if (splashListener != null) {
                    splashListener.onAdSkip();
                }
                // Each ending path notifies the listener first and then requests finish.
                finish();
            }

            @Override
            public void onAdTimeOver() {
                if (splashListener != null) {
                    splashListener.onAdTimeOver();
                }
                finish();
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                if (splashListener != null) {
                    splashListener.onError(error.getCode(), error.getMsg());
                }
                finish();
            }
        });
        splashAd.loadAd();
    }
}

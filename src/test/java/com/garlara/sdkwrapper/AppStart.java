package com.garlara.sdkwrapper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.elsavia.game.UnityPlayerActivity;
import com.valtevio.ad.ydadlib.YunSplashActivity;

import configserver.AdConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric creates WrapperApp from the manifest and the game activity is launched as
 * a new player meets it; then it makes the Unity game's ad calls. Each line that the game receives
 * is printed by the Unity stand-in. Not a test: surefire's default names leave it out, and the
 * README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out; // the stand-ins' log lines too
        AdConfigServer.start();
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        System.out.println("game activity started: " + game.getClass().getName());
        int granted = PackageManager.PERMISSION_GRANTED;
        game.onRequestPermissionsResult(1, WrapperTestBase.PERMISSIONS, new int[]{granted, granted, granted, granted});
        System.out.println("permissions granted");
        Intent privacy = shadowOf(game).getNextStartedActivity();
        Robolectric.buildActivity(WrapperPrivacyActiviry.class, privacy).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.wrapper_dialog_tv_agree).performClick();
        System.out.println("privacy dialog agreed");
        run(2000);
        showSplash(game);

        System.out.println("game calls showSplashAd");
        SDKWrapper.showSplashAd();
        showSplash(game);
        System.out.println("game calls showBannerAd");
        SDKWrapper.showBannerAd();
        run(1000);
        System.out.println("game calls showInterstitialAd");
        SDKWrapper.showInterstitialAd();
        run(1000);
        System.out.println("game calls showFullscreenAd");
        SDKWrapper.showFullscreenAd();
        run(1000);
        System.out.println("game calls showRewardedAd");
        SDKWrapper.showRewardedAd();
        run(1000);
    }

    /** Android launches the splash activity that the wrapper started. */
    private static void showSplash(UnityPlayerActivity game) throws InterruptedException {
        Intent splash = shadowOf(game.getApplication()).getNextStartedActivity();
        if (splash != null) {
            System.out.println("splash activity started: " + splash.getComponent().getClassName());
            Robolectric.buildActivity(YunSplashActivity.class, splash).setup();
            run(500);
        }
    }

    private static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}

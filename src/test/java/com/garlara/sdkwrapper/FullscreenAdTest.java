/*
 * Checks what follows a fullscreen ad's close: the game gets onFullScreenAdClose for fv_1001, an
 * interstitial follows by default, and with show strategy 0 a splash follows instead.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elsavia.game.UnityPlayerActivity;
import com.valtevio.ad.ydadlib.YunSplashActivity;

import org.junit.Test;

import java.util.List;

public class FullscreenAdTest extends WrapperTestBase {

    @Test
    public void closeReachesGameThenInterstitialOfInf() throws Exception {
        startGameWithAds();
        SDKWrapper.showFullscreenAd();
        awaitUnity("onFullScreenAdClose");
        assertTrue(printed().contains("\"function\":\"onFullScreenAdClose\",\"message\":\"\",\"position\":\"fv_1001\""));
        idle();
        // The idle() before this runs the follow-up, so the log holds the fullscreen show and then
        // the interstitial, in that order.
        assertEquals(List.of("show interstitial vfv_1", "show interstitial vin_1"), logs("VivoAd"));
    }

    @Test
    public void strategyZeroFollowsWithSplashOfSpf() throws Exception {
        SDKWrapperConfig.getInstance().setShowAdStrategy(0);
        UnityPlayerActivity game = startGameWithAds();
        // Clears the startup splash, so the next started activity is the one that follows the
        // close.
        shadowOf(game).clearNextStartedActivities();
        SDKWrapper.showFullscreenAd();
        awaitUnity("onFullScreenAdClose");
        idle();
        assertEquals(YunSplashActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of("show interstitial vfv_1"), logs("VivoAd"));
    }
}

/*
 * Checks ad start-up in three setups: a successful init that reaches the ad network, opens the
 * startup splash and preloads the interstitial; an unknown project id on a running config server;
 * and the noAds setting. Each test reads its result from recorded log lines and from what the game
 * received.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valtevio.ad.ydadlib.YunSplashActivity;

import configserver.AdConfigServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AdInitTest extends WrapperTestBase {

    @Test
    public void initSuccessTellsTheGameAndShowsTheStartupSplash() throws Exception {
        startGameWithAds();
        assertEquals("init app id:vivo_app_5001", logs("VivoAdManager").get(0));
        // The first activity started after init is the splash, and its code_id extra carries the
        // splash position.
        Intent splash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YunSplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("vsp_1", splash.getStringExtra("code_id"));
        // Preloaded at init: the interstitial shows at once.
        SDKWrapper.showInterstitialAd();
        idle();
        // Read after idle() so that queued main-looper work has run before the log is checked.
        assertEquals("show interstitial vin_1", logs("VivoAd").get(0));
    }

    @Test
    public void anUnknownProjectIdFailsTheFetchAndRewardedAdsHaveNoAd() throws Exception {
        // The server runs here, so the fetch fails because of the unknown project id, not an
        // unreachable server.
        AdConfigServer.start();
        SDKWrapperConfig.getInstance().setProjectId("unknown");
        startGameAndAgree();
        awaitUnity("onFetchFailed");
        SDKWrapper.showRewardedAd();
        assertTrue(received("onRewardedAdNoAd"));
    }

    @Test
    public void noAdsAnswersNoDataWithoutAskingTheServer() throws Exception {
        // With noAds set, onFetchNoData comes with no server started, and both rewarded and banner
        // answer that there is no ad.
        SDKWrapperConfig.getInstance().setNoAds(true);
        startGameAndAgree();
        assertTrue(received("onFetchNoData"));
        SDKWrapper.showRewardedAd();
        assertTrue(received("onRewardedAdNoAd"));
        assertFalse(SDKWrapper.isShowBanner());
    }
}

package com.garlara.sdkwrapper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Collections;

public class InterstitialAdTest extends WrapperTestBase {

    private static int shows() {
        return Collections.frequency(logs("VivoAd"), "show interstitial vin_1");
    }

    @Test
    public void showsInterstitialLoadedAheadEachTime() throws Exception {
        startGameWithAds();
        SDKWrapper.showInterstitialAd();
        assertEquals(1, shows()); // at once: the ad was loaded at init
        idle(); // it plays and closes; the next one loads
        SDKWrapper.showInterstitialAd();
        assertEquals(2, shows());
    }

    @Test
    public void aShowWhileTheNextAdLoadsShowsItOnceReady() throws Exception {
        startGameWithAds();
        SDKWrapper.showInterstitialAd();
        SDKWrapper.showInterstitialAd(); // the ad loaded ahead is still loading
        idle();
        SDKWrapper.showInterstitialAd();
        idle();
        assertEquals(3, shows());
    }
}

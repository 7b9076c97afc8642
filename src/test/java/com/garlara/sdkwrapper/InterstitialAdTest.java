package com.garlara.sdkwrapper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class InterstitialAdTest extends WrapperTestBase {

    private static long shows() {
        return ShadowLog.getLogsForTag("VivoAd").stream().filter(item -> item.msg.equals("show interstitial vin_1")).count();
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
}

package com.garlara.sdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elsavia.game.UnityPlayerActivity;
import com.valtevio.ad.ydadlib.YunSplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

public class FullscreenAdTest extends WrapperTestBase {

    private static List<String> vivoShows() {
        return ShadowLog.getLogsForTag("VivoAd").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void closeReachesGameThenInterstitialOfInf() throws Exception {
        startGameWithAds();
        SDKWrapper.showFullscreenAd();
        awaitUnity("onFullScreenAdClose");
        assertTrue(printed().contains("\"function\":\"onFullScreenAdClose\",\"message\":\"\",\"position\":\"fv_1001\""));
        idle();
        assertEquals(List.of("show interstitial vfv_1", "show interstitial vin_1"), vivoShows());
    }

    @Test
    public void strategyZeroFollowsWithSplashOfSpf() throws Exception {
        SDKWrapperConfig.getInstance().setShowAdStrategy(0);
        UnityPlayerActivity game = startGameWithAds();
        shadowOf(game).clearNextStartedActivities();
        SDKWrapper.showFullscreenAd();
        awaitUnity("onFullScreenAdClose");
        idle();
        assertEquals(YunSplashActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of("show interstitial vfv_1"), vivoShows());
    }
}

/*
 * Tests rewarded video through SDKWrapper, with the ad config server up. sent() returns where the
 * payload of an event for position rv_1001 first appears in the printed output, or -1 if it is
 * missing, so comparing the indexes checks the order of events. The tests also check three other
 * things: closing the ad starts the splash activity, a listener gets the full call sequence once
 * for each of two videos, and a show before ad init reports no ad.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elsavia.game.UnityPlayerActivity;
import com.valtevio.ad.ydadlib.YunSplashActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RewardedAdTest extends WrapperTestBase {

    private int sent(String function) {
        return printed().indexOf("\"function\":\"" + function + "\",\"message\":\"\",\"position\":\"rv_1001\"");
    }

    @Test
    public void gameGetsShowCompleteCloseThenSplashOfSpr() throws Exception {
        UnityPlayerActivity game = startGameWithAds();
        shadowOf(game).clearNextStartedActivities();
        SDKWrapper.showRewardedAd();
        awaitUnity("onRewardedAdClose");
        // The 0 <= check proves onRewardedAdShow was sent at all, since indexOf gives -1 when it
        // is missing. The two comparisons then require complete after show and close after
        // complete.
        assertTrue(0 <= sent("onRewardedAdShow") && sent("onRewardedAdShow") < sent("onRewardedAdVideoComplete")
                && sent("onRewardedAdVideoComplete") < sent("onRewardedAdClose"));
        assertEquals(YunSplashActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listenerGetsCallsInOrderForEachVideo() throws Exception {
        startGameWithAds();
        SDKWrapper.showRewardedAd(rewardedRecorder); // the video loaded at init
        idle();
        SDKWrapper.showRewardedAd(rewardedRecorder); // loaded now, shown when ready
        idle();
        List<String> one = List.of("onAdShow", "onVideoComplete", "onAdClose");
        List<String> two = new ArrayList<>(one);
        two.addAll(one);
        assertEquals(two, rewardedCalls);
    }

    @Test
    public void noAdBeforeInit() throws Exception {
        startGame();
        SDKWrapper.showRewardedAd(rewardedRecorder);
        idle();
        // Without init, Unity receives onRewardedAdNoAd and the listener receives nothing.
        assertTrue(sent("onRewardedAdNoAd") >= 0);
        assertTrue(rewardedCalls.isEmpty());
    }
}

package com.garlara.sdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elsavia.game.UnityPlayerActivity;
import com.valtevio.ad.ydadlib.YunSplashActivity;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class RewardedAdTest extends WrapperTestBase {

    private static SDKWrapper.OnRewardedVideoListener recorder(List<String> calls) {
        return (SDKWrapper.OnRewardedVideoListener) Proxy.newProxyInstance(SDKWrapper.class.getClassLoader(),
                new Class<?>[]{SDKWrapper.OnRewardedVideoListener.class}, (proxy, method, args) -> calls.add(method.getName()) ? null : null);
    }

    private int sent(String function) {
        return printed().indexOf("\"function\":\"" + function + "\",\"message\":\"\",\"position\":\"rv_1001\"");
    }

    @Test
    public void gameGetsShowCompleteCloseThenSplashOfSpr() throws Exception {
        UnityPlayerActivity game = startGameWithAds();
        shadowOf(game).clearNextStartedActivities();
        SDKWrapper.showRewardedAd();
        awaitUnity("onRewardedAdClose");
        assertTrue(0 <= sent("onRewardedAdShow") && sent("onRewardedAdShow") < sent("onRewardedAdVideoComplete")
                && sent("onRewardedAdVideoComplete") < sent("onRewardedAdClose"));
        assertEquals(YunSplashActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listenerGetsCallsInOrderForEachVideo() throws Exception {
        startGameWithAds();
        List<String> calls = new ArrayList<>();
        SDKWrapper.showRewardedAd(recorder(calls)); // the video loaded at init
        idle();
        SDKWrapper.showRewardedAd(recorder(calls)); // loaded now, shown when ready
        idle();
        List<String> one = List.of("onAdShow", "onVideoComplete", "onAdClose");
        List<String> two = new ArrayList<>(one);
        two.addAll(one);
        assertEquals(two, calls);
    }

    @Test
    public void noAdBeforeInit() throws Exception {
        startGame();
        List<String> calls = new ArrayList<>();
        SDKWrapper.showRewardedAd(recorder(calls));
        idle();
        assertTrue(sent("onRewardedAdNoAd") >= 0);
        assertTrue(calls.isEmpty());
    }
}

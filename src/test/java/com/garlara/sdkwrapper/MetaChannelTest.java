/*
 * Tests the 233 ad channel. Before each test the helper's static init flag and last fullscreen
 * show time are cleared, the channel is turned on with a key and a reward id, and
 * SDKHelper.initApp runs again so the helper initialises with these settings. The tests check
 * three things: a rewarded show whose configured id is "bn_off" is served here, fullscreen shows
 * must be spaced apart, and an empty key stops later shows.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.*;

import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class MetaChannelTest extends WrapperTestBase {
    @Before
    public void init233() throws Exception {
        // The app already exists before @Before, so the flag is cleared here; the initApp call
        // below then initialises the helper again with this test's key.
        setStatic(MetaAdHelper.class, "inited", false);
        setStatic(MetaAdHelper.class, "lastShowFullscreenTime", 0L);
        SDKWrapperConfig c = SDKWrapperConfig.getInstance();
        c.setUse233(true);
        c.setKey233("key233");
        c.setId233Reward("7");
        SDKHelper.initApp();
        idle();
    }

    @Test
    public void rewardedFallsBackTo233() throws Exception {
        assertTrue(logs("MetaAd").contains("init key:key233"));
        startGameWithAds();
        SDKWrapperConfig.getInstance().setRewardedId("bn_off");
        SDKWrapper.showRewardedAd(rewardedRecorder);
        awaitUnity("onRewardedAdVideoComplete");
        idle();
        // The recorder must receive show, complete and close exactly once each, in this order.
        assertEquals(List.of("onAdShow", "onVideoComplete", "onAdClose"), rewardedCalls);
    }

    @Test
    public void fullscreenWithinIntervalIsRefused() throws Exception {
        startGameWithAds();
        assertTrue(MetaAdHelper.showFullscreenVideo());
        idle();
        // The first show is accepted, and a second one made right after it is refused.
        assertFalse(MetaAdHelper.showFullscreenVideo());
        // As if the show was 29 s, then 31 s ago: fv_1001's interval is 30 s.
        setStatic(MetaAdHelper.class, "lastShowFullscreenTime", System.currentTimeMillis() - 29000);
        assertFalse(MetaAdHelper.showFullscreenVideo());
        setStatic(MetaAdHelper.class, "lastShowFullscreenTime", System.currentTimeMillis() - 31000);
        assertTrue(MetaAdHelper.showFullscreenVideo());
    }

    @Test
    public void failedVerificationStopsShows() {
        assertTrue(MetaAdHelper.showVideo(0));
        // With an empty key, the next initApp fails verification, and from then on showVideo
        // returns false.
        SDKWrapperConfig.getInstance().setKey233("");
        SDKHelper.initApp();
        idle();
        assertFalse(MetaAdHelper.showVideo(0));
    }
}

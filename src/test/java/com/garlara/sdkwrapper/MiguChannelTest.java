/*
 * Tests the Migu channel against MessageSDK, which logs each outgoing message under its tag, and
 * whose deliver() plays the cloud side answering. On the quick-game path, MiguHelper sends one
 * request for each rewarded ad and turns eventResult codes into game events. On the cloud-game
 * path, MiguCloudGameInvoker sends a Content object for each ad type and turns the adShow,
 * rewardVerify, adFinish and adClose flags into events. Setup clears MiguInvoker.sInvoker so that
 * each test picks its invoker again. It also makes rewardedRecorder SDKHelper's listener, so
 * listener calls are checked alongside the Unity events.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.*;

import android.content.Intent;
import com.cloudplay.messagesdk.MessageSDK;
import com.garlara.sdkwrapper.migu.MiguCloudGameInvoker;
import com.garlara.sdkwrapper.migu.MiguInvoker;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MiguChannelTest extends WrapperTestBase {
    @Before
    public void migu() throws Exception {
        setStatic(MiguInvoker.class, "sInvoker", null);
        SDKWrapperConfig c = SDKWrapperConfig.getInstance();
        c.setUseMigu(true);
        c.setMiguCpId("cp1");
        c.setMiguCpName("cpname");
        c.setMiguKey("mkey");
        c.setMiguRewardedId("mrv");
        SDKHelper.sListerner = rewardedRecorder;
    }

    /**
     * Rebuilds the outgoing messages from the log lines. "sendMessage " is 12 characters long, so
     * substring(12) leaves only the JSON.
     */
    List<JSONObject> sent() throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (String msg : logs("MessageSDK")) {
            if (msg.startsWith("sendMessage ")) out.add(new JSONObject(msg.substring(12)));
        }
        return out;
    }

    @Test
    public void quickGameRewardedRequestAndResults() throws Exception {
        startGameWithAds();
        MiguHelper.init();
        MessageSDK.deliver("{\"eventType\":10001,\"eventResult\":1}");
        assertFalse("a result with no request is ignored", received("onRewardedAdVideoComplete"));
        MiguHelper.showRewardAd();
        JSONObject msg = sent().get(0);
        assertEquals(10001, msg.getInt("eventType"));
        JSONObject cp = msg.getJSONObject("cpContent");
        // The request carries the ad id vrv_1, not the configured "mrv", while the Unity events
        // below report "mrv" as their position.
        assertEquals("vrv_1|cp1|cpname", cp.get("adId") + "|" + cp.get("cpId") + "|" + cp.get("cpName"));
        // Results 1, 2 and 0 arrive in turn and reach the listener as onVideoComplete,
        // onSkippedVideo and onAdClose.
        for (int r : new int[]{1, 2, 0}) MessageSDK.deliver("{\"eventType\":10001,\"eventResult\":" + r + "}");
        assertTrue(printed().contains("{\"function\":\"onRewardedAdVideoComplete\",\"message\":\"\",\"position\":\"mrv\"}"));
        assertTrue(received("onRewardedAdSkippedVideo") && received("onRewardedAdClose"));
        assertEquals(List.of("onVideoComplete", "onSkippedVideo", "onAdClose"), rewardedCalls);
    }

    @Test
    public void cloudGameRequestsAndResult() throws Exception {
        startGame();
        MiguCloudGameInvoker cloud = new MiguCloudGameInvoker();
        cloud.init();
        cloud.showSplashAd();
        cloud.showRewardAd();
        cloud.showFullScreenAd();
        cloud.showInterstitialAd();
        // Gravity 2 sends pos "up", 6 sends "down" and 0 sends "center". Other ad types carry no
        // pos, so optString appends nothing for them.
        for (int g : new int[]{2, 6, 0}) {
            SDKWrapperConfig.getInstance().getBannerParams().setBannerGravity(g);
            cloud.showBannerAd();
        }
        StringBuilder types = new StringBuilder();
        for (JSONObject m : sent()) {
            JSONObject c = m.getJSONObject("Content");
            types.append(c.get("adType")).append(c.optString("pos")).append(' ');
        }
        assertEquals("splash rewardvideo fullvideo interaction bannerup bannerdown bannercenter ", types.toString());
        MessageSDK.deliver("{\"eventScene\":\"advert\",\"Content\":{\"adType\":\"rewardvideo\",\"adShow\":true,\"rewardVerify\":true}}");
        MessageSDK.deliver("{\"eventScene\":\"advert\",\"Content\":{\"adType\":\"fullvideo\",\"adClose\":true}}");
        assertTrue(received("onRewardedAdShow") && received("onRewardedAdVideoComplete") && received("onFullScreenAdClose"));
        // The fullvideo close reaches Unity but not the rewarded listener, so the list holds only
        // the two rewardvideo calls.
        assertEquals(List.of("onAdShow", "onVideoComplete"), rewardedCalls);
        // An adFinish that is also verified adds one more onVideoComplete, and nothing else.
        MessageSDK.deliver("{\"eventScene\":\"advert\",\"Content\":{\"adType\":\"rewardvideo\",\"adFinish\":true,\"rewardVerify\":true}}");
        assertEquals("one completion for an ad that ends verified", List.of("onAdShow", "onVideoComplete", "onVideoComplete"), rewardedCalls);
    }

    @Test
    public void debugBroadcastOnlyWhenLogging() {
        // This init runs with logging off, so the test_migu broadcast produces no event. After
        // LogUtils logging is enabled, a fresh init answers the same broadcast.
        new MiguCloudGameInvoker().init();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("test_migu"));
        idle();
        assertFalse(received("onRewardedAdVideoComplete"));
        LogUtils.enableLog(true);
        new MiguCloudGameInvoker().init();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("test_migu"));
        idle();
        assertTrue(received("onRewardedAdVideoComplete"));
    }
}

package com.garlara.sdkwrapper;

import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class HeyTapVivoChannelTest extends WrapperTestBase {
    static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(i -> i.msg.equals(msg));
    }

    @Test
    public void heyTapInitAtAppStartThenLogin() throws Exception {
        SDKWrapperConfig c = SDKWrapperConfig.getInstance();
        c.setUseHeyTap(true);
        c.setHeyTapKey("oppo_key");
        SDKHelper.initApp();
        assertTrue(logged("GameCenterSDK", "init key:oppo_key"));
        LogUtils.enableLog(true);
        startGameWithAds();
        idle();
        assertTrue(logged("GameCenterSDK", "doLogin"));
        assertTrue(logged("SDKWrapper", "heytap login ok, player:oppo-10001"));
    }

    @Test
    public void vivoInitAtAppStartThenLogin() throws Exception {
        assertTrue(logged("VivoUnionSDK", "initSdk app id:vivo_game_5001 debug:false"));
        SDKWrapperConfig.getInstance();
        LogUtils.enableLog(true);
        startGameWithAds();
        idle();
        assertTrue(logged("VivoUnionSDK", "login"));
        assertTrue(logged("SDKWrapper", "vivo login ok, open id:vivo-10001"));
    }
}

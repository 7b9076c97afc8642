/*
 * Checks that HeyTap and vivo each init at app start and then log in once the game starts with
 * ads, using each channel's log and the wrapper's login line.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.*;

import org.junit.Test;

public class HeyTapVivoChannelTest extends WrapperTestBase {
    @Test
    public void heyTapInitAtAppStartThenLogin() throws Exception {
        SDKWrapperConfig c = SDKWrapperConfig.getInstance();
        c.setUseHeyTap(true);
        c.setHeyTapKey("oppo_key");
        // HeyTap is turned on after the application has started, so initApp is called again to run
        // the app-start init with it on.
        SDKHelper.initApp();
        assertTrue(logs("GameCenterSDK").contains("init key:oppo_key"));
        // Turned on so that the wrapper's login line is recorded.
        LogUtils.enableLog(true);
        startGameWithAds();
        idle();
        assertTrue(logs("GameCenterSDK").contains("doLogin"));
        assertTrue(logs("SDKWrapper").contains("heytap login ok, player:oppo-10001"));
    }

    @Test
    public void vivoInitAtAppStartThenLogin() throws Exception {
        assertTrue(logs("VivoUnionSDK").contains("initSdk app id:vivo_game_5001 debug:false"));
        LogUtils.enableLog(true);
        startGameWithAds();
        idle();
        assertTrue(logs("VivoUnionSDK").contains("login"));
        assertTrue(logs("SDKWrapper").contains("vivo login ok, open id:vivo-10001"));
    }
}

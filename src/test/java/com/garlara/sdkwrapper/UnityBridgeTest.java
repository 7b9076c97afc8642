/*
 * Tests the bridge to the game. unitySendMessage prints a JSON payload with function, message and
 * position, addressed to object SDKWrapper and method OnSDKCallback, and leaves out position when
 * it is null. getPopBoxTime must return 3, as read from the settings.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UnityBridgeTest extends WrapperTestBase {

    @Test
    public void theGameGetsAJsonPayloadOnItsObjectAndFunction() {
        UnityHelper.unitySendMessage("onBannerAdShow", "", "bn_1001");
        UnityHelper.unitySendMessage("onFetchFailed", "m", null);
        assertTrue(printed().contains("UnitySendMessage SDKWrapper.OnSDKCallback {\"function\":\"onBannerAdShow\",\"message\":\"\",\"position\":\"bn_1001\"}"));
        assertTrue(printed().contains("{\"function\":\"onFetchFailed\",\"message\":\"m\"}"));
    }

    @Test
    public void popBoxTimeComesFromTheSettings() {
        assertEquals(3, SDKWrapper.getPopBoxTime());
    }
}

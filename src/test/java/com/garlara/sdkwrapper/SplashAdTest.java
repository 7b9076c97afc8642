/*
 * Tests splash ads. Each splash is a YunSplashActivity started with a code_id extra, and the tests
 * read which id each start uses. With ads on, the startup splash takes vsp_1, the next
 * showSplashAd takes vsp_2, and a later showSplash takes vsp_1 again, so the ids are used in turn.
 * With migu on and the startup splash id set to "bn_off", showSplashAd starts no activity and only
 * logs that the quick game SDK shows the splash.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.elsavia.game.UnityPlayerActivity;
import com.valtevio.ad.ydadlib.YunSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashAdTest extends WrapperTestBase {

    @Test
    public void splashTakesCodeIdsInTurnAndFinishesAtTimeOver() throws Exception {
        UnityPlayerActivity game = startGameWithAds();
        assertEquals("vsp_1", shadowOf(game).getNextStartedActivity().getStringExtra("code_id")); // startup splash
        SDKWrapper.showSplashAd();
        Intent splash = shadowOf(game).getNextStartedActivity();
        assertEquals(YunSplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("vsp_2", splash.getStringExtra("code_id"));
        YunSplashActivity shown = Robolectric.buildActivity(YunSplashActivity.class, splash).setup().get();
        idle();
        ViewGroup content = shown.findViewById(android.R.id.content);
        // After idle, the splash's content holds a single view with one child, and the activity is
        // already finishing.
        assertEquals(1, ((ViewGroup) content.getChildAt(0)).getChildCount());
        assertTrue(shown.isFinishing());
        SDKWrapper.showSplash();
        assertEquals("vsp_1", shadowOf(game).getNextStartedActivity().getStringExtra("code_id"));
    }

    @Test
    public void splashPositionNotShownTakesMiguRoute() throws Exception {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        // Logging is enabled so the SDKWrapper log line checked at the end is recorded.
        LogUtils.enableLog(true);
        config.setUseMigu(true);
        config.setStartupSplashId("bn_off");
        SDKWrapper.initApp(); // the app's start with migu on
        UnityPlayerActivity game = startGameWithAds();
        shadowOf(game).clearNextStartedActivities();
        SDKWrapper.showSplashAd();
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(logs("SDKWrapper").contains("show splash ad by quick game sdk"));
    }
}

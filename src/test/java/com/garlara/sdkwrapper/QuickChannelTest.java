/*
 * Tests the QuickSDK channel by reading what it logs under the QuickSDK tag. log() joins the lines
 * into one newline-ended string, so contains checks can match whole lines. quick() turns the
 * channel on with a product code and the given key; an empty key makes init fail. After the player
 * grants permissions and agrees, init must be logged, login must follow only a successful init,
 * and lifecycle calls must reach the SDK. The splash activity must start the game activity and
 * then finish.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.elsavia.game.UnityPlayerActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;

public class QuickChannelTest extends WrapperTestBase {
    static String log() {
        return String.join("\n", logs("QuickSDK")) + "\n";
    }

    void quick(String key) {
        SDKWrapperConfig c = SDKWrapperConfig.getInstance();
        c.setUseQuick(true);
        c.setQkProductCode("qk_code");
        c.setQkProductKey(key);
    }

    @Test
    public void initLogsInAndLifecycleReachesSdk() {
        quick("qk_key");
        UnityPlayerActivity game = startGameAndAgree();
        idle();
        assertTrue(log(), log().contains("init product code:qk_code\n"));
        assertTrue(log(), log().contains("\nlogin\n"));
        assertTrue(log(), log().contains("onResume " + game + "\n"));
    }

    @Test
    public void failedInitDoesNotLogIn() {
        quick("");
        startGameAndAgree();
        idle();
        assertTrue(log(), log().contains("init product code"));
        assertFalse(log(), log().contains("login"));
    }

    @Test
    public void splashOpensMainActivityAndFinishes() {
        QkSplashActivity splash = Robolectric.buildActivity(QkSplashActivity.class).setup().get();
        // Runs the main looper one second ahead, which gives the splash enough time to start the
        // game activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.elsavia.game.UnityPlayerActivity", next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}

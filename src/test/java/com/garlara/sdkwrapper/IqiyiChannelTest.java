/*
 * Checks the iqiyi channel: init picks a platform game id from the configured one, login follows
 * ten seconds of main-looper time later, and the random helpers stay within their bounds.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class IqiyiChannelTest extends WrapperTestBase {
    static String log() {
        return String.join("\n", logs("IqiyiSDK")) + "\n";
    }

    @Test
    public void initPicksGameIdThenLogsInTenSecondsLater() throws Exception {
        SDKWrapperConfig c = SDKWrapperConfig.getInstance();
        c.setUseIqy(true);
        c.setIqyGameId("iqy_1001");
        startGameWithAds();
        idle();
        Matcher m = Pattern.compile("initPlatform game id:(\\d+)\n").matcher(log());
        assertTrue(log(), m.find());
        int id = Integer.parseInt(m.group(1));
        // For iqy_1001 the id is either 1001 or a draw from 2001 to 2010; the next test shows that
        // iqy_1002 is kept as 1002.
        assertTrue("game id " + id, id == 1001 || id >= 2001 && id <= 2010);
        // No login line after nine seconds, then one after one more second, so the login comes ten
        // seconds after init.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(log(), log().contains("\nlogin\n"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(log(), log().contains("\nlogin\n"));
    }

    @Test
    public void aSingleIdIsKept() throws Exception {
        SDKWrapperConfig c = SDKWrapperConfig.getInstance();
        c.setUseIqy(true);
        c.setIqyGameId("iqy_1002");
        startGameWithAds();
        idle();
        assertTrue(log(), log().contains("initPlatform game id:1002\n"));
    }

    @Test
    public void idDrawRules() {
        boolean low = false, high = false;
        // Over 500 draws, randomBetween must stay within 2001 to 2010 and reach both ends, and
        // isRandomBelow(1) must stay false.
        for (int i = 0; i < 500; i++) {
            int id = IqySDKHelper.randomBetween(2001, 2010);
            assertTrue("" + id, id >= 2001 && id <= 2010);
            low |= id == 2001;
            high |= id == 2010;
            assertFalse(IqySDKHelper.isRandomBelow(1));
        }
        assertTrue("both ends are drawn", low && high);
    }
}

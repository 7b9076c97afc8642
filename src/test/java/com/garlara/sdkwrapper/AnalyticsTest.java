/*
 * Checks that SDK init starts TalkingData and AppLog with their configured ids and the vivo
 * channel, by reading each one's log lines.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

public class AnalyticsTest extends WrapperTestBase {

    @Test
    public void sdkInitStartsTalkingDataAndAppLogWithTheirEvents() {
        SDKWrapperConfig.getInstance().setUseApplog(true);
        SDKWrapperConfig.getInstance().setApplogId("applog_1");
        startGameAndAgree();
        List<String> talkingData = logs("TalkingData");
        assertEquals("init app id:td_app_key channel:vivo", talkingData.get(0));
        // The last TalkingData line carries the ANONYMOUS account type; AppLog logs exactly four
        // lines, with its init second.
        assertTrue(talkingData.get(talkingData.size() - 1).endsWith("type:ANONYMOUS"));
        List<String> appLog = logs("AppLog");
        assertTrue(appLog.get(1).startsWith("init app id:applog_1 channel:vivo"));
        assertEquals(4, appLog.size());
    }
}

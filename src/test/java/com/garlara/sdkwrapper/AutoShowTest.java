/*
 * Checks the automatic show loops for interstitial, fullscreen and splash ads. Each test turns one
 * loop on through the config, then showsOverTime moves the main looper's clock forward in steps
 * and counts the shows after each step. The expected counts 0, 1, 2, 2, 3 mean: no show at 34 s,
 * the first show by 35 s, another by 70 s, none while the game is paused, and the loop going on
 * after resume.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.elsavia.game.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.IntSupplier;

public class AutoShowTest extends WrapperTestBase {
    private SDKWrapperConfig config;
    private UnityPlayerActivity game;
    private int splashes;

    @Before
    public void loadConfig() {
        config = SDKWrapperConfig.getInstance(); // the config this test's app loaded
    }

    /**
     * Counts exact matches of one line, so shows for other ad positions are not counted.
     */
    private static int vivoShows(String line) {
        return Collections.frequency(logs("VivoAd"), line);
    }

    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Shows counted at 34 s, 35 s and 70 s after init, at 105 s with the game paused, at 140 s resumed. */
    private List<Integer> showsOverTime(IntSupplier shows) throws Exception {
        game = startGameWithAds();
        shadowOf(game).clearNextStartedActivities(); // the startup splash
        List<Integer> counts = new ArrayList<>();
        // The steps add up to 34, 35, 70, 105 and 140 s. counts.size() tells how many steps have
        // run, so the pause comes before the fourth step and the resume before the fifth.
        for (int step : new int[]{34, 1, 35, 35, 35}) {
            Instrumentation android = InstrumentationRegistry.getInstrumentation();
            if (counts.size() == 3) android.callActivityOnPause(game);
            if (counts.size() == 4) android.callActivityOnResume(game);
            advance(step);
            counts.add(shows.getAsInt());
        }
        return counts;
    }

    @Test
    public void interstitialLoop() throws Exception {
        config.setAutoShowInterstitialId("in_1001");
        config.setAutoShowInterstitialInterval("in_1001");
        assertEquals(List.of(0, 1, 2, 2, 3), showsOverTime(() -> vivoShows("show interstitial vin_1")));
    }

    @Test
    public void fullscreenLoop() throws Exception {
        config.setAutoShowFullscreenId("fv_1001");
        config.setAutoShowFullscreenInterval("fv_1001");
        assertEquals(List.of(0, 1, 2, 2, 3), showsOverTime(() -> vivoShows("show interstitial vfv_1")));
    }

    @Test
    public void splashLoop() throws Exception {
        config.setAutoShowSplashId("sp_1001");
        config.setAutoShowSplashInterval("sp_1001");
        assertEquals(List.of(0, 1, 2, 2, 3), showsOverTime(() -> {
            while (shadowOf(game).getNextStartedActivity() != null) splashes++;
            return splashes;
        }));
    }
}

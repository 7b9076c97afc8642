/*
 * Checks the banner that showBanner takes as the Unity player's last child: its layout at density
 * 2; hide, display and removal; that it shows only for a position that is on after init; and that
 * the interval tick refreshes a hidden banner. The last test destroys the game and runs the
 * refresh task by hand, then checks that no new banner shows and that the refresh timer is
 * cancelled. Private fields of SDKHelper and AdManager are read by reflection to reach the timer
 * and its tasks.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.valtevio.ad.ydadlib.manager.AdManager;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

@Config(qualifiers = "xhdpi") // density 2
public class BannerAdTest extends WrapperTestBase {

    private FrameLayout showBanner() throws Exception {
        startGameWithAds();
        SDKWrapper.showBannerAd();
        awaitUnity("onBannerAdShow");
        ViewGroup player = (ViewGroup) UnityHelper.getUnityPlayer();
        // The container is taken as the player's last child, so it must be the view added most
        // recently.
        return (FrameLayout) player.getChildAt(player.getChildCount() - 1);
    }

    private boolean sent(String function) {
        // Matches the JSON line sent to the game for position bn_1001 with an empty message.
        return printed().contains("\"function\":\"" + function + "\",\"message\":\"\",\"position\":\"bn_1001\"");
    }

    @Test
    public void bannerSitsAtBottomOfUnityPlayer() throws Exception {
        FrameLayout banner = showBanner();
        assertTrue(sent("onBannerAdLoaded") && sent("onBannerAdShow"));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        // At density 2, a height of 100 px is 50 dp and a side padding of 32 px is 16 dp.
        assertEquals(100, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(32, banner.getPaddingLeft());
        assertEquals(32, banner.getPaddingRight());
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void hideDisplayAndRemove() throws Exception {
        FrameLayout banner = showBanner();
        SDKWrapper.hideBannerAd();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        SDKWrapper.displayBannerAd();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // removeBanner is checked with no idle(), so it must empty the container on the calling
        // thread.
        SDKHelper.removeBanner();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void bannerOnlyForShownPositionAfterInit() throws Exception {
        assertFalse(SDKWrapper.isShowBanner());
        startGameWithAds();
        assertTrue(SDKWrapper.isShowBanner());
        // Switching the banner id to bn_off turns isShowBanner false, and a later show then adds
        // no view to the player.
        SDKWrapperConfig.getInstance().setBannerId("bn_off");
        assertFalse(SDKWrapper.isShowBanner());
        SDKWrapper.showBannerAd();
        idle();
        assertEquals(0, ((ViewGroup) UnityHelper.getUnityPlayer()).getChildCount());
    }

    @Test
    public void intervalTickShowsHiddenBannerAgain() throws Exception {
        SDKWrapperConfig.getInstance();
        // The log must be on because bannerRequests counts showBannerAd lines in the SDKWrapper
        // log.
        LogUtils.enableLog(true);
        FrameLayout banner = showBanner();
        View first = banner.getChildAt(0);
        int requests = bannerRequests();
        SDKWrapper.showBannerAdInterval(); // first tick at once, on the timer thread
        awaitTick();
        // While the banner is visible the tick does nothing, so no new showBannerAd request is
        // logged.
        assertEquals(requests, bannerRequests());
        SDKWrapper.hideBannerAd();
        idle(); // the relayout; then only the tick's post is awaited
        SDKWrapper.showBannerAdInterval();
        awaitTick();
        // After hiding, the tick shows a banner again: a second onBannerAdShow arrives, and the
        // container holds one new view in place of the first.
        awaitUnity("onBannerAdShow", 2);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        assertNotSame(first, banner.getChildAt(0));
        assertEquals(2, timesReceived("onBannerAdShow"));
        // Cancels the interval task by reflection, so its ticks stop when this test ends.
        java.lang.reflect.Field task = SDKHelper.class.getDeclaredField("sTimerTask");
        task.setAccessible(true);
        ((TimerTask) task.get(null)).cancel();
    }

    @Test
    public void aDestroyedGameEndsTheBannerRefresh() throws Exception {
        FrameLayout banner = showBanner();
        View first = banner.getChildAt(0);
        // Destroys the current game activity through instrumentation, so its destroy callbacks
        // run.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(WrapperApplicationManager.getInstance().getCurrentActivity());
        TimerTask tick = (TimerTask) adManagerField("bannerRefreshTask");
        Timer timer = (Timer) adManagerField("bannerRefreshTimer");
        // Runs the refresh task once, as the timer would. After destroy it must show nothing, so
        // the show count stays at 1 and the first view stays in place.
        tick.run(); // the timer's next tick
        idle();
        assertEquals(1, timesReceived("onBannerAdShow"));
        assertSame(first, banner.getChildAt(0));
        TimerTask probe = new TimerTask() {
            @Override
            public void run() {
            }
        };
        // Timer.schedule throws IllegalStateException once the Timer is cancelled, so this proves
        // that destroy stopped the refresh timer.
        assertThrows("the timer is stopped", IllegalStateException.class, () -> timer.schedule(probe, 0));
    }

    /**
     * Reads a private field of the AdManager singleton by reflection.
     */
    private static Object adManagerField(String name) throws Exception {
        Field field = AdManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(AdManager.getInstance());
    }

    private static int bannerRequests() {
        return Collections.frequency(logs("SDKWrapper"), "showBannerAd");
    }

    /** Waits until the tick has posted its check to the main looper, then runs it. */
    private static void awaitTick() throws InterruptedException {
        // Polls for up to 10 s because the timer thread posts its check at an unknown time; if
        // nothing comes, the wait ends and idle() runs nothing.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        idle();
    }
}

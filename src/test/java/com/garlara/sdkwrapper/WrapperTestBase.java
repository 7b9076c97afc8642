package com.garlara.sdkwrapper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.elsavia.game.UnityPlayerActivity;
import com.valtevio.ad.ydadlib.manager.AdManager;
import com.valtevio.ad.ydadlib.poly.utils.CodeIdManager;

import configserver.AdConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Runs the app as Android starts it: Robolectric creates WrapperApp from the manifest before each
 * test. What the game receives is read from what the Unity stand-in prints.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WrapperTestBase {
    protected static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /** The names of the calls that rewardedRecorder received, in order. */
    protected final List<String> rewardedCalls = new ArrayList<>();
    protected final SDKWrapper.OnRewardedVideoListener rewardedRecorder = new SDKWrapper.OnRewardedVideoListener() {
        public void onAdShow() { rewardedCalls.add("onAdShow"); }
        public void onAdVideoClick() { rewardedCalls.add("onAdVideoClick"); }
        public void onVideoComplete() { rewardedCalls.add("onVideoComplete"); }
        public void onVideoError() { rewardedCalls.add("onVideoError"); }
        public void onSkippedVideo() { rewardedCalls.add("onSkippedVideo"); }
        public void onAdClose() { rewardedCalls.add("onAdClose"); }
    };
    private PrintStream stdout;

    @Before
    public void captureOutput() throws Exception {
        stdout = System.out;
        System.setOut(new PrintStream(printed, true, "UTF-8"));
    }

    /**
     * Static state lives for the whole JVM, and Robolectric creates the next test's app before
     * @Before: it is cleared here, as a new app process would start without it.
     */
    @After
    public void freshProcess() throws Exception {
        System.setOut(stdout);
        Constructor<AdManager> constructor = AdManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        setStatic(AdManager.class, "instance", constructor.newInstance());
        setStatic(SDKWrapperConfig.class, "sConfig", null);
        CodeIdManager codeIds = CodeIdManager.getInstance();
        for (Map<?, ?> ids : Arrays.asList(codeIds.splashIds, codeIds.bannerIds, codeIds.interstitialIds,
                codeIds.rewardVideoIds, codeIds.fullScreenVideoIds, codeIds.nativeExpressIds)) {
            ids.clear();
        }
        for (String name : new String[]{"sFrameLayout", "sDialog", "sIsDataAvailable", "sRewardVideoShown",
                "sFullscreenShown", "sInterstitialShown", "sSplashAdShown", "sListerner", "sAppPause"}) {
            Field field = SDKHelper.class.getDeclaredField(name);
            setStatic(SDKHelper.class, name, field.getType() == boolean.class ? Boolean.FALSE : null);
        }
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The messages logged under tag, in order. */
    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected String printed() {
        return new String(printed.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Whether the game received the Unity event named function. */
    protected boolean received(String function) {
        return timesReceived(function) > 0;
    }

    /** How many times the game received the Unity event named function. */
    protected int timesReceived(String function) {
        return printed().split("\"function\":\"" + function + "\"", -1).length - 1;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the game receives the Unity event, for at most 10 seconds. */
    protected void awaitUnity(String function) throws InterruptedException {
        awaitUnity(function, 1);
    }

    /** Runs the main looper until the game has received the Unity event times times. */
    protected void awaitUnity(String function, int times) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (timesReceived(function) < times) {
            if (System.currentTimeMillis() > end) {
                fail("the game did not receive " + function + " in:\n" + printed());
            }
            idle();
            Thread.sleep(20);
        }
    }

    /** Launches the game activity and grants its permission request. */
    protected UnityPlayerActivity startGame() {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        shadowOf(game).getNextStartedActivity(); // the system's permission dialog
        game.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        return game;
    }

    /** Opens the privacy activity that the game started and returns its dialog. */
    protected Dialog openPrivacyDialog(Activity game) {
        Intent next = shadowOf(game).getNextStartedActivity();
        Robolectric.buildActivity(WrapperPrivacyActiviry.class, next).setup();
        return ShadowDialog.getLatestDialog();
    }

    /** Starts the game as a new user would: grants permissions and agrees in the privacy dialog. */
    protected UnityPlayerActivity startGameAndAgree() {
        UnityPlayerActivity game = startGame();
        openPrivacyDialog(game).findViewById(R.id.wrapper_dialog_tv_agree).performClick();
        return game;
    }

    /** Starts the game with the ad config server up and waits for the ad library's init. */
    protected UnityPlayerActivity startGameWithAds() throws InterruptedException {
        AdConfigServer.start();
        UnityPlayerActivity game = startGameAndAgree();
        awaitUnity("onFetchSuccess");
        return game;
    }
}

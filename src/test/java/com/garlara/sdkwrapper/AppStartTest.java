/*
 * Checks the path from application start to SDK init. The application starts the vivo union SDK
 * from its settings. The game activity requests PERMISSIONS, and a receiver for connectivity
 * changes is registered. The privacy activity follows only once the permissions are granted, and
 * agreeing stores consent so that a later run skips the dialog. Further tests cover the dialog's
 * two links, the Cocos activity's player layout, and how WrapperActivity passes its lifecycle to
 * the quick channel.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.elsavia.game.UnityPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends WrapperTestBase {

    @Test
    public void appStartReadsSettingsAndStartsTheChannelsTurnedOn() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WrapperApp);
        // The vivo union init line is already logged with no activity built, so it comes from
        // application start, with the game app id and debug off.
        assertEquals("initSdk app id:vivo_game_5001 debug:false", logs("VivoUnionSDK").get(0));
    }

    @Test
    public void gameStartAsksPermissionsThenInitsBehindThePrivacyDialog() {
        Application app = RuntimeEnvironment.getApplication();
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertArrayEquals(PERMISSIONS, shadowOf(game).getLastRequestedPermission().requestedPermissions);
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
        // Without the permissions, the system permission request is the only activity started, and
        // no privacy activity follows it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(game).getNextStartedActivity().getAction());
        assertNull(shadowOf(game).getNextStartedActivity());

        // When the permissions are granted before the activity starts, a new game activity becomes
        // the current activity and goes straight to the privacy activity.
        shadowOf(app).grantPermissions(PERMISSIONS);
        UnityPlayerActivity granted = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertSame(granted, WrapperApplicationManager.getInstance().getCurrentActivity());
        assertEquals(WrapperPrivacyActiviry.class.getName(), shadowOf(granted).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyLinksOpenTheirUrls() {
        Dialog dialog = openPrivacyDialog(startGame());
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.wrapper_dialog_tv_content)).getText();
        // The dialog text holds exactly two clickable spans: the first opens the agreement URL and
        // the second the privacy URL, each read from the data of the next started intent.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        Application app = RuntimeEnvironment.getApplication();
        links[0].onClick(null);
        assertEquals("https://example.com/agreement.html", shadowOf(app).getNextStartedActivity().getDataString());
        links[1].onClick(null);
        assertEquals("https://example.com/privacy.html", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void agreeingSavesConsentInitsTheSdkAndALaterRunSkipsTheDialog() throws Exception {
        // isFirstRun becomes false once consent is saved by agreeing.
        assertTrue(SDKHelper.isFirstRun());
        startGameWithAds();
        assertFalse(SDKHelper.isFirstRun());

        // Clears the splash and earlier starts, so only what the later run starts is checked.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        UnityPlayerActivity later = startGame();
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void cocosActivityGetsTheBannerContainerInItsFrameLayout() {
        WrapperCocos2dxActivity game = Robolectric.buildActivity(WrapperCocos2dxActivity.class).setup().get();
        // Drops the permission request intent, so the next start that is read is the privacy
        // activity.
        shadowOf(game).getNextStartedActivity();
        assertSame(game, WrapperApplicationManager.getInstance().getCurrentActivity());
        assertSame(game.mUnityPlayer, UnityHelper.getUnityPlayer());
        // A parent on the player shows that it was placed into the activity's layout.
        assertNotNull(game.mUnityPlayer.getParent());
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so this grants every
        // permission and the privacy activity starts.
        game.onRequestPermissionsResult(1, PERMISSIONS, new int[4]);
        assertEquals(WrapperPrivacyActiviry.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrapperActivityForwardsItsLifecycleToTheQuickChannel() {
        SDKWrapperConfig.getInstance().setUseQuick(true);
        Robolectric.buildActivity(WrapperActivity.class).setup().pause().stop().destroy();
        StringBuilder steps = new StringBuilder();
        for (String msg : logs("QuickSDK")) {
            // Keeps only the first word of each quick log line, so the string lists the lifecycle
            // callbacks in the order they came.
            steps.append(msg.split(" ")[0]).append(' ');
        }
        assertEquals("onCreate onStart onResume onPause onStop onDestroy ", steps.toString());
    }
}

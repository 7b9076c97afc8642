/*
 * Tests the dialog that opens when the network is lost while the game runs. connectivityChanges
 * sends the system's CONNECTIVITY_ACTION broadcast, first setting the shadow ConnectivityManager's
 * active network to null when the change is a loss. It then runs the main looper so the receiver
 * handles the broadcast. ShadowAlertDialog.getLatestAlertDialog then shows whether a dialog was
 * made and what it says. The cases covered are a first loss, a loss after the game activity is
 * destroyed and started again, and the states where no dialog may appear.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.test.platform.app.InstrumentationRegistry;

import com.elsavia.game.UnityPlayerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class NetworkDialogTest extends WrapperTestBase {

    private static void connectivityChanges(boolean connected) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // For a connected change, the shadow's default active network is left as it is, and the
        // game treats it as connected.
        if (!connected) {
            shadowOf(manager).setActiveNetworkInfo(null);
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    @Test
    public void losingTheNetworkOpensTheDialog() {
        startGame();
        connectivityChanges(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请打开您的网络并继续游戏。", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void aLaterLossAfterTheGameIsRecreatedShowsTheDialogOnTheNewGame() {
        UnityPlayerActivity game = startGame();
        connectivityChanges(false);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // The first game is destroyed before the next one starts. The second loss must therefore
        // open a new dialog owned by the new activity, not reuse the first one.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(game);
        UnityPlayerActivity next = startGame();
        connectivityChanges(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, dialog);
        assertSame(next, dialog.getOwnerActivity());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void noDialogWhileConnectedOrWithTheCheckOff() {
        startGame();
        connectivityChanges(true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Once the network check is turned off, even a loss must not open a dialog.
        SDKWrapperConfig.getInstance().setCheckNetwork(false);
        connectivityChanges(false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

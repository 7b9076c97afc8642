/*
 * Checks what the back key does for each channel that is on: iqiyi logs out, quick asks in its own
 * dialog, HeyTap takes the key ahead of vivo, and vivo runs its exit. Each test presses back on
 * the game activity and checks that the key was consumed, the channel's log, and the dialog.
 */
package com.garlara.sdkwrapper;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;
import com.elsavia.game.UnityPlayerActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BackKeyTest extends WrapperTestBase {
    /**
     * A back key-down is the only event that should trigger the exit; the iqiyi test checks that a
     * key-up and a menu key-down do not.
     */
    static final KeyEvent DOWN = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    static boolean dialogShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    @Test
    public void iqiyiAsksToLogOut() {
        SDKWrapperConfig.getInstance().setUseIqy(true);
        UnityPlayerActivity game = startGame();
        // Passed straight to SDKWrapper.onKeyDown; neither this key-up nor the menu key-down below
        // may reach the iqiyi logout.
        SDKWrapper.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        SDKWrapper.onKeyDown(KeyEvent.KEYCODE_MENU, DOWN);
        assertFalse("only a back key-down exits", logs("IqiyiSDK").contains("logout"));
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, DOWN));
        assertTrue(logs("IqiyiSDK").contains("logout") && dialogShowing());
    }

    @Test
    public void quickAsksInItsOwnDialog() {
        SDKWrapperConfig.getInstance().setUseQuick(true);
        UnityPlayerActivity game = startGame();
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, DOWN));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否退出游戏?", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // The negative button dismisses the dialog without the quick exit; idle() lets the dismiss
        // run before the checks.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        assertFalse(logs("QuickSDK").contains("exit"));
    }

    @Test
    public void heyTapWinsOverVivo() {
        SDKWrapperConfig.getInstance().setUseHeyTap(true);
        UnityPlayerActivity game = startGame();
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, DOWN));
        assertTrue(logs("GameCenterSDK").contains("onExit") && dialogShowing());
        // With HeyTap on, the vivo exit is not logged, even though vivo answers the key when no
        // other channel is set.
        assertFalse(logs("VivoUnionSDK").contains("exit"));
    }

    @Test
    public void vivoAsksToExit() {
        assertTrue(startGame().onKeyDown(KeyEvent.KEYCODE_BACK, DOWN));
        assertTrue(logs("VivoUnionSDK").contains("exit") && dialogShowing());
    }
}

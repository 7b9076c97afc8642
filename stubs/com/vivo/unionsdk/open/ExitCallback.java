// Stand-in for the vivo game SDK: called when the player confirms leaving the game.
package com.vivo.unionsdk.open;

public interface ExitCallback {
    void onExitConfirm();
}

// Stand-in for the OPPO (HeyTap) game SDK: called when the player confirms leaving the game.
package com.nearme.game.sdk;

public interface ExitCallback {
    void exitGame();
}

// Stand-in for the OPPO (HeyTap) game SDK: login result.
package com.nearme.game.sdk;

public interface LoginCallback {
    void onSuccess(String playerId);

    void onFailure(String message);
}

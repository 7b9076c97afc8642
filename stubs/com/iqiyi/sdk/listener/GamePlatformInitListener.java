// Stand-in for the iQiyi game platform SDK: callback interface the game implements.
package com.iqiyi.sdk.listener;

public interface GamePlatformInitListener {
    void onSuccess();

    void onFail(String message);
}

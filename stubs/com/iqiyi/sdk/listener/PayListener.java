// Stand-in for the iQiyi game platform SDK: callback interface the game implements.
package com.iqiyi.sdk.listener;

public interface PayListener {
    void paymentResult(int code);

    void leavePlatform();
}

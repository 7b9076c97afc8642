// Stand-in for the iQiyi game platform SDK: callback interface the game implements.
package com.iqiyi.sdk.listener;

public interface GameBindPhoneCallBack {
    void onAlreadyBind();

    void onBindPhoneSuccess(String code);

    void onBindPhoneFail();
}

// Stand-in for the iQiyi game platform SDK: callback interface the game implements.
package com.iqiyi.sdk.listener;

import com.iqiyi.sdk.platform.GameUser;

public interface LoginListener {
    void loginResult(int code, GameUser user);

    void logout();

    void changeAccountSuccess(int code, GameUser user);

    void changeAccountCancle();

    void exitGame();
}

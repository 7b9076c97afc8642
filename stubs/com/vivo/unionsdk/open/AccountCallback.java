// Stand-in for the vivo game SDK: login result, registered with VivoUnionSDK.registerAccountCallback.
package com.vivo.unionsdk.open;

public interface AccountCallback {
    void onLogin(String openId);

    void onLoginFailed(String message);
}

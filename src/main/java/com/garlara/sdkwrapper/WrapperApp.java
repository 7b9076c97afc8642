/*
 * Registers the application with WrapperApplicationManager, then runs SDKWrapper.initApp after
 * YunApp's own setup.
 */
package com.garlara.sdkwrapper;

import com.valtevio.ad.ydadlib.YunApp;

public class WrapperApp extends YunApp {

    @Override
    public void onCreate() {
        super.onCreate();
        WrapperApplicationManager.getInstance().setApplication(this);
        SDKWrapper.initApp();
    }
}

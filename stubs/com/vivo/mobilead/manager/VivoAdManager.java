// Stand-in for the vivo ads SDK: init only records the media app id; the ads below need nothing
// from it.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.util.Log;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application application, String appId) {
        Log.i("VivoAdManager", "init app id:" + appId);
    }
}

/*
 * Returns the orientation of the registered application's current configuration, as one of the
 * Configuration.ORIENTATION_ constants.
 */
package com.garlara.sdkwrapper;

import android.content.Context;

public class Utils {

    /**
     * 获得屏幕方向
     */
    public static int getOrientation() {
        Context context = WrapperApplicationManager.getInstance().getApplication();
        return context.getResources().getConfiguration().orientation;
    }
}

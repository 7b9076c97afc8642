/*
 * Holds the parts every ad request shares: the ad type, an express flag, and a helper that maps
 * the current orientation to MiguMessage's orientation values. Each subclass builds its own JSON
 * in convertJson.
 */
package com.garlara.sdkwrapper.migu;

import android.content.res.Configuration;

import com.garlara.sdkwrapper.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云游戏广告请求数据的公共部分
 */
public abstract class RequestContentBase {
    private String adType;
    private boolean express;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public boolean isExpress() {
        return express;
    }

    /**
     * Portrait gives vertical; every other orientation gives horizontal.
     */
    protected String getDeviceOrientation() {
        if (Utils.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            return MiguMessage.AD_ORIENTATION_VERTICAL;
        }
        return MiguMessage.AD_ORIENTATION_HORIZONTAL;
    }

    /**
     * Declared to throw JSONException, so callers must handle a failed put.
     */
    public abstract JSONObject convertJson() throws JSONException;
}

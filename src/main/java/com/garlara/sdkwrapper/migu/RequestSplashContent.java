/*
 * Describes a splash request. convertJson emits adType "splash", the express flag and the
 * orientation. The orientation is read from getDeviceOrientation once, in the constructor, so it
 * reflects the device when the request object was created.
 */
package com.garlara.sdkwrapper.migu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏广告请求数据
 */
public class RequestSplashContent extends RequestContentBase {
    /**
     * adType : splash
     */

    private String orientation;


    public RequestSplashContent() {
        super();
        this.setAdType("splash");
        orientation = getDeviceOrientation();
    }

    @Override
    public JSONObject convertJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("adType", getAdType());
        obj.put("express", isExpress());
        obj.put("orientation", orientation);
        return obj;
    }
}

/*
 * Describes a full-screen video request. convertJson emits adType "fullvideo", the express flag
 * and the orientation. The orientation is read from getDeviceOrientation once, in the constructor,
 * so a rotation after the object is created is not reflected.
 */
package com.garlara.sdkwrapper.migu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全屏广告请求数据
 */
public class RequestFullscreenContent extends RequestContentBase {
    /**
     * adType : fullvideo
     */

    private String orientation;

    public RequestFullscreenContent() {
        super();
        setAdType("fullvideo");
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

/*
 * Holds the cp id, cp name and ad id of an ad request and writes them into a JSON object under the
 * same key names.
 */
package com.garlara.sdkwrapper.migu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快游戏广告请求数据
 */
public class CpContent {
    private String cpId;
    private String cpName;
    private String adId;

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public JSONObject convertJson() throws JSONException {
        JSONObject obj = new JSONObject();
        // JSONObject.put with a null value removes the key, so a field that was never set is left
        // out of the object rather than written as null.
        obj.put("cpId", cpId);
        obj.put("cpName", cpName);
        obj.put("adId", adId);
        return obj;
    }
}

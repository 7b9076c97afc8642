package com.valtevio.ad.ydadlib.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A config server answer: {"code":0,"data":{...}}, or a non-zero code with a "msg" and no data.
 */
public class ConfigResponse {
    private final int code;
    private final AdConfig yunData;

    ConfigResponse(JSONObject json) throws JSONException {
        code = json.getInt("code");
        JSONObject data = json.optJSONObject("data");
        yunData = data == null ? null : new AdConfig(data);
    }

    public int getCode() {
        return code;
    }

    /**
     * Null when the answer has no data.
     */
    public AdConfig getYunData() {
        return yunData;
    }
}

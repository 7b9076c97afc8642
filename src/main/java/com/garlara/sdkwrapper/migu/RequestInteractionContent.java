/*
 * Describes an interstitial request whose convertJson emits adType "interaction", the express flag
 * from RequestContentBase and reqNum.
 */
package com.garlara.sdkwrapper.migu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插屏广告请求数据
 */
public class RequestInteractionContent extends RequestContentBase {
    /**
     * adType : interaction
     * express : false
     * reqNum : 1
     */

    private int reqNum;

    public RequestInteractionContent() {
        super();
        setAdType("interaction");
    }

    public int getReqNum() {
        return reqNum;
    }

    /**
     * reqNum stays 0 unless this is called; MiguCloudGameInvoker.showInterstitialAd sets it to 2
     * before the request is serialized.
     */
    public void setReqNum(int reqNum) {
        this.reqNum = reqNum;
    }

    @Override
    public JSONObject convertJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("adType", getAdType());
        obj.put("express", isExpress());
        obj.put("reqNum", getReqNum());
        return obj;
    }
}

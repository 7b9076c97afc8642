/*
 * Describes a banner request. convertJson emits adType "banner", the express flag from
 * RequestContentBase, pos and reqNum. pos is one of the three BANNER_POS constants, chosen in
 * MiguCloudGameInvoker.showBannerAd from the configured banner gravity.
 */
package com.garlara.sdkwrapper.migu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 横幅广告请求数据
 */
public class RequestBannerContent extends RequestContentBase {
    public static final String BANNER_POS_CENTER = "center";
    public static final String BANNER_POS_UP = "up";
    public static final String BANNER_POS_DOWN = "down";

    /**
     * adType : banner
     * express : false
     * pos : center
     * reqNum : 1
     */

    private String pos;
    /**
     * Defaults to 0 when setReqNum is not called; the cloud invoker sets it to 2.
     */
    private int reqNum;

    public RequestBannerContent() {
        super();
        setAdType("banner");
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public int getReqNum() {
        return reqNum;
    }

    public void setReqNum(int reqNum) {
        this.reqNum = reqNum;
    }

    @Override
    public JSONObject convertJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("adType", getAdType());
        obj.put("express", isExpress());

        // With Android's org.json, putting a null value removes the key, so an unset pos is simply
        // absent from the JSON.
        obj.put("pos", getPos());
        obj.put("reqNum", getReqNum());
        return obj;
    }
}

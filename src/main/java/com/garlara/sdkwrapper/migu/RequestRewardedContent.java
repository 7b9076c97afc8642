/*
 * Describes a rewarded video request. convertJson emits adType "rewardvideo", the express flag,
 * the orientation, and the reward name and count. The orientation is captured from
 * getDeviceOrientation in the constructor. MiguCloudGameInvoker.showRewardAd sets a fixed name and
 * a count of 10 before sending.
 */
package com.garlara.sdkwrapper.migu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 激励广告请求数据
 */
public class RequestRewardedContent extends RequestContentBase {
    /**
     * adType : rewardvideo
     * express : false
     * orientation : vertical
     * rewardName : 0
     * rewardNum : 1
     */

    private String orientation;
    /**
     * Both stay unset, as null and 0, until their setters run. With Android's org.json a null
     * rewardName is left out of the JSON, while rewardNum is always written.
     */
    private String rewardName;
    private int rewardNum;

    public RequestRewardedContent() {
        super();
        setAdType("rewardvideo");
        orientation = getDeviceOrientation();
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    @Override
    public JSONObject convertJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("adType", getAdType());
        obj.put("express", isExpress());
        obj.put("orientation", orientation);
        obj.put("rewardName", getRewardName());
        obj.put("rewardNum", getRewardNum());
        return obj;
    }
}

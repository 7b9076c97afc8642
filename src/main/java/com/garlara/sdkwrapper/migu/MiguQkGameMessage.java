/*
 * Builds the outgoing message for the quick-game path: a fixed eventType of
 * MIGU_QUICK_EVENT_TYPE_AD plus one CpContent. toJson serializes these as an object with eventType
 * 10001 and a nested cpContent. MiguQkGameInvoker.parseMsg matches incoming replies against the
 * same constant. Builder must have create() called before setCpContent, which stores the value
 * through setCpConent.
 */
package com.garlara.sdkwrapper.migu;

import com.garlara.sdkwrapper.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MiguQkGameMessage {

    public static final int MIGU_QUICK_EVENT_TYPE_AD = 10001;
    private int eventType = MIGU_QUICK_EVENT_TYPE_AD;
    private CpContent cpContent;


    public void setCpConent(CpContent cpContent) {
        this.cpContent = cpContent;
    }

    public CpContent getCpContent() {
        return cpContent;
    }

    /**
     * cpContent must be set, because its convertJson result is embedded directly; the string is
     * logged before it is returned.
     */
    public String toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("eventType", eventType);
        JSONObject contentJson = cpContent.convertJson();
        jsonObject.put("cpContent", contentJson);

        final String jsonString = jsonObject.toString();
        LogUtils.i("migu qk msg:" + jsonString);
        return jsonString;
    }

    public static class Builder {
        private MiguQkGameMessage miguMessage;

        public Builder create() {
            miguMessage = new MiguQkGameMessage();
            return this;
        }

        public Builder setCpContent(CpContent cpContent) {
            miguMessage.setCpConent(cpContent);
            return this;
        }

        public MiguQkGameMessage build() {
            return miguMessage;
        }
    }
}

/*
 * Models the outgoing envelope used by MiguCloudGameInvoker: an eventScene, an eventType and one
 * RequestContentBase. toJson serializes these under the keys eventScene, eventType and Content.
 * The capitalized Content key is the same one MiguCloudGameInvoker.parseMsg reads from replies.
 * Instances come from Builder, which needs create() called before setContent.
 */
package com.garlara.sdkwrapper.migu;

import com.garlara.sdkwrapper.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 咪咕消息体
 */
public class MiguMessage {

    public static final int MIGU_CLOUD_GAME_EVENT_TYPE_AD_TT = 4;//头条
    public static final int MIGU_CLOUD_GAME_EVENT_TYPE_AD_GDT = 5;//广点通
    /**
     * eventScene : advert
     * eventType : 5
     * Content : {"adType":"banner","express":false,"pos":"center","reqNum":1}
     */

    private String eventScene = "advert";
    /**
     * Unless the setters change them, every message carries eventScene "advert" and eventType
     * MIGU_CLOUD_GAME_EVENT_TYPE_AD_TT (4). The shown sender never changes them.
     */
    private int eventType = MIGU_CLOUD_GAME_EVENT_TYPE_AD_TT;

    public static final String AD_ORIENTATION_VERTICAL = "vertical";//竖版
    public static final String AD_ORIENTATION_HORIZONTAL = "horizontal";//横版

    private RequestContentBase content;


    public String getEventScene() {
        return eventScene;
    }

    public void setEventScene(String eventScene) {
        this.eventScene = eventScene;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public RequestContentBase getContent() {
        return content;
    }

    public void setContent(RequestContentBase content) {
        this.content = content;
    }

    /**
     * content must be set first, because its convertJson result is embedded under Content. The
     * finished string is logged before it is returned.
     */
    public String toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("eventScene", eventScene);
        jsonObject.put("eventType", eventType);
        JSONObject contentJson = content.convertJson();
        jsonObject.put("Content", contentJson);

        final String jsonString = jsonObject.toString();
        LogUtils.i("migu msg:" + jsonString);
        return jsonString;
    }

    /**
     * create() allocates the message that setContent and build work on, so calling either one
     * before create() throws a NullPointerException. build returns that same object.
     */
    public static class Builder {
        private MiguMessage miguMessage;

        public Builder create() {
            miguMessage = new MiguMessage();
            return this;
        }

        public Builder setContent(RequestContentBase content) {
            miguMessage.setContent(content);
            return this;
        }

        public MiguMessage build() {
            return miguMessage;
        }
    }
}

// Stand-in for the Migu cloud message SDK: one message from the cloud side.
package com.cloudplay.messagesdk.entity;

public class MessageInfo {
    private final String mid;
    private final String payload;

    public MessageInfo(String mid, String payload) {
        this.mid = mid;
        this.payload = payload;
    }

    public String getMid() {
        return mid;
    }

    public String getPayload() {
        return payload;
    }
}

// Stand-in for the QuickSDK channel SDK: the signed-in player.
package com.quicksdk.entity;

public class UserInfo {
    public final String uid;
    public final String userName;

    public UserInfo(String uid, String userName) {
        this.uid = uid;
        this.userName = userName;
    }
}

// Stand-in for the iQiyi game platform SDK: the signed-in player.
package com.iqiyi.sdk.platform;

public class GameUser {
    public String uid;
    public String name;
}

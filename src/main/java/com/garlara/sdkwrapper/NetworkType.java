/*
 * Connection kinds returned by NetworkUtil.getNetworkType, with NETWORK_NO for no connection.
 */
package com.garlara.sdkwrapper;

public enum NetworkType {
    NETWORK_NO,
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_UNKNOWN
}

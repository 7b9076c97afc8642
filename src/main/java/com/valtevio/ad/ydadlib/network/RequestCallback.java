/*
 * Receives a config request's result on the main thread, from RequestManager.requestConfig.
 */
package com.valtevio.ad.ydadlib.network;

public interface RequestCallback {
    void onSuccess(ConfigResponse response);

    void onFailure(Throwable e);
}

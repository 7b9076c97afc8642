// Stand-in for the 233 (Meta) ad SDK: init result, "success" or "verification failed".
package com.meta.android.mpg.cm.api;

public interface InitCallback {
    void onInitialized(String result);
}

// Stand-in for the 233 (Meta) ad SDK: events of one video ad show.
package com.meta.android.mpg.cm.api;

public interface VideoAdCallback {
    void onVideoShow();

    void onVideoShowFail(String reason);

    void onVideoClose(boolean complete);

    void onVideoReward();

    void onVideoClick();

    void onVideoShowSkip();
}

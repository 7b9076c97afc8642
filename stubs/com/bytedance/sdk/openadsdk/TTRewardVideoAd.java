// Stand-in for Pangle's TTRewardVideoAd type: only named in listener signatures, never made.
package com.bytedance.sdk.openadsdk;

public interface TTRewardVideoAd {
}

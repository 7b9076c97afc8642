// Stand-in for Pangle's TTFullScreenVideoAd type: only named in listener signatures, never made.
package com.bytedance.sdk.openadsdk;

public interface TTFullScreenVideoAd {
}

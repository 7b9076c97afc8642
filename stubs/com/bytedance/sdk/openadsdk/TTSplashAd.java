// Stand-in for Pangle's TTSplashAd type: only named in listener signatures, never made.
package com.bytedance.sdk.openadsdk;

public interface TTSplashAd {
}

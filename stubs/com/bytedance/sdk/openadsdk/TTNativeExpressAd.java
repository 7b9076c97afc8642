// Stand-in for Pangle's TTNativeExpressAd type: only named in listener signatures, never made.
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}

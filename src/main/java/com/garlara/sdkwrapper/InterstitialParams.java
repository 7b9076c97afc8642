package com.garlara.sdkwrapper;

/**
 * Interstitial ad size from the "iparas" object of wrapper.json.
 */
public class InterstitialParams {
    private int adWidth;
    private int adHeight;

    public int getAdWidth() {
        return adWidth;
    }

    public void setAdWidth(int adWidth) {
        this.adWidth = adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public void setAdHeight(int adHeight) {
        this.adHeight = adHeight;
    }
}

/*
 * Holds the banner's placement, size and show behavior as plain mutable fields, each read and
 * written through its own getter and setter pair. Nothing here checks ranges or converts units, so
 * each value comes back exactly as it was set, negative sizes included. A field no setter has
 * touched keeps the Java default of 0 for the ints and false for the flags, which leaves
 * bannerGravity at 0, outside the 1..6 range named below.
 */
package com.garlara.sdkwrapper;

/**
 * Banner settings from the "bnp" object of wrapper.json. Sizes are in dp; a negative view size
 * keeps its MATCH_PARENT / WRAP_CONTENT meaning.
 */
public class BannerParams {
    // 1..3: top left/right/center, 4..6: bottom left/right/center
    private int bannerGravity;
    /**
     * Horizontal insets in dp, stored as given and zero until set.
     */
    private int paddingLeft;
    private int paddingRight;
    private int viewWidth;
    private int viewHeight;
    private int adWidth;
    private int adHeight;
    /**
     * Stored and returned unchanged; this class gives it no unit and no range.
     */
    private int autoShowBannerTime;
    /**
     * Both flags stay false unless their setters run.
     */
    private boolean autoSlide;
    private boolean autoShowAfterClose;

    public int getBannerGravity() {
        return bannerGravity;
    }

    public void setBannerGravity(int bannerGravity) {
        this.bannerGravity = bannerGravity;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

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

    public int getAutoShowBannerTime() {
        return autoShowBannerTime;
    }

    public void setAutoShowBannerTime(int autoShowBannerTime) {
        this.autoShowBannerTime = autoShowBannerTime;
    }

    public boolean isAutoSlide() {
        return autoSlide;
    }

    public void setAutoSlide(boolean autoSlide) {
        this.autoSlide = autoSlide;
    }

    public boolean isAutoShowAfterClose() {
        return autoShowAfterClose;
    }

    public void setAutoShowAfterClose(boolean autoShowAfterClose) {
        this.autoShowAfterClose = autoShowAfterClose;
    }
}

/*
 * Eager singleton facade in front of AdManager and CodeIdManager. While AdManager's adConfig is
 * null, the config queries fall back to neutral answers: isDisplayAd gives false, getInterval and
 * getProbability give 0, getGameId gives "", and loadAd returns without loading. The two params
 * objects are only held here for other code to read. setDebug switches logging in LogUtil and
 * AdManager together.
 */
package com.valtevio.ad.ydadlib;

import android.app.Activity;
import android.widget.FrameLayout;

import com.valtevio.ad.ydadlib.manager.AdManager;
import com.valtevio.ad.ydadlib.network.AdConfig;
import com.valtevio.ad.ydadlib.network.AdPosition;
import com.valtevio.ad.ydadlib.poly.utils.CodeIdManager;
import com.valtevio.ad.ydadlib.poly.utils.LogUtil;

/**
 * The ad library's entry point. Config lookups read AdManager's adConfig, and show calls store
 * the given listener in AdManager before handing on.
 */
public final class PolySDK {
    /**
     * Created at class load; the private constructor keeps this the only instance reachable
     * through instance().
     */
    private static final PolySDK instance = new PolySDK();
    /**
     * Both stay null until their setters run, so getBannerParams and getIntersitialParm return
     * null before then.
     */
    private BannerParams bannerParams;
    private IntersitialAdParams intersitialParams;

    /**
     * Shares its simple name with com.garlara.sdkwrapper.BannerParams, so code that uses both
     * needs a qualified name.
     */
    public static class BannerParams {
        public int expressViewWidth;
        public int expressViewHeight;
        public boolean isAutoShow;
        public boolean isAutoSlide;
    }

    public static class IntersitialAdParams {
        public int expressViewWidth;
        public int expressViewHeight;
    }

    private PolySDK() {
    }

    public static PolySDK instance() {
        return instance;
    }

    public void setBannerParam(BannerParams params) {
        // Stores the caller's object itself, so later changes the caller makes to its fields show
        // through getBannerParams.
        bannerParams = params;
    }

    public BannerParams getBannerParams() {
        return bannerParams;
    }

    public void setIntersitialParam(IntersitialAdParams params) {
        intersitialParams = params;
    }

    public IntersitialAdParams getIntersitialParm() {
        return intersitialParams;
    }

    public void setDebug(boolean debug) {
        // Both are process-wide switches, a static field and a singleton field, so the setting
        // holds for every later caller.
        LogUtil.enabled = debug;
        AdManager.getInstance().logEnabled = debug;
    }

    /**
     * isRequestPermission goes on to AdManager.initSdk; the second flag is not used.
     */
    public void initSDK(Activity activity, String pid, boolean isRequestPermission, boolean unused, OnInitListener listener) {
        // The context is handed to AdManager first, so initSdk runs with it already in place.
        AdManager.initContext(activity);
        AdManager.getInstance().initSdk(activity, pid, isRequestPermission, listener);
    }

    public boolean isDisplayAd(String positionId) {
        AdConfig config = AdManager.getInstance().adConfig;
        // A null config, an unknown id and a position with display false all give false.
        return config != null && config.isDisplayAd(positionId);
    }

    /**
     * Seconds, or 0 without config or for an unknown position.
     */
    public int getInterval(String positionId) {
        AdPosition position = findPosition(positionId);
        return position == null ? 0 : position.getInterval();
    }

    public double getProbability(String positionId) {
        AdPosition position = findPosition(positionId);
        return position == null ? 0 : position.getProbability();
    }

    public String getGameId(String positionId) {
        AdPosition position = findPosition(positionId);
        return position == null ? "" : position.getGameId();
    }

    public String getVendorAdPosition(int type, String positionId) {
        // Goes straight to CodeIdManager and needs no config; repeated calls step through the
        // position's code ids, because getCodeId advances its list each time.
        return CodeIdManager.getInstance().getCodeId(type, positionId);
    }

    private static AdPosition findPosition(String positionId) {
        // The config is read again on every lookup, so a config replaced in AdManager is seen by
        // the next call.
        AdConfig config = AdManager.getInstance().adConfig;
        return config == null ? null : config.getAdPostionById(positionId);
    }

    /**
     * The forms without a listener clear the stored one, so callbacks never reach the listener of
     * an earlier show.
     */
    public void showSplashAd(Activity activity, String positionId) {
        showSplashAd(activity, positionId, null);
    }

    public void showSplashAd(Activity activity, String positionId, OnSplashAdListener listener) {
        // Assigned before the show starts, so callbacks fired during showSplashAd already reach
        // this listener.
        AdManager.getInstance().splashListener = listener;
        AdManager.getInstance().showSplashAd(activity, positionId);
    }

    public void showBannerAd(Activity activity, FrameLayout bannerLayout, FrameLayout.LayoutParams layoutParams, String positionId, int interval, OnBannerAdListener listener) {
        // Same order as for splash; the interval goes to AdManager unchanged.
        AdManager.getInstance().bannerListener = listener;
        AdManager.getInstance().showBanner(activity, bannerLayout, layoutParams, positionId, interval);
    }

    public void showIntersitialAd(Activity activity, String positionId) {
        showIntersitialAd(activity, positionId, null);
    }

    public void showIntersitialAd(Activity activity, String positionId, OnInteractionAdListener listener) {
        AdManager.getInstance().interactionListener = listener;
        AdManager.getInstance().showInterstitialAd(activity, positionId);
    }

    public void showFullscreenVideoAd(Activity activity, String positionId, OnFullScreenVideoAdListener listener) {
        // Unlike splash, banner and interstitial, this listener goes along with the call and is
        // not stored in a field here.
        AdManager.getInstance().showFullScreenVideoAd(activity, positionId, listener);
    }

    public void showRewardAd(Activity activity, String positionId, OnRewardVideoAdListener listener) {
        AdManager.getInstance().showRewardVideoAd(activity, positionId, listener);
    }

    /**
     * Preloads every displayed interstitial (3), reward video (4) and fullscreen video (5)
     * position without showing it.
     */
    public void loadAd(Activity activity) {
        AdManager manager = AdManager.getInstance();
        AdConfig config = manager.adConfig;
        if (config == null) {
            return;
        }
        // Positions are walked in config order. isDisplayAd looks the id up again and takes the
        // first match, so when two entries share an id, the first one's display flag decides for
        // both.
        for (AdPosition position : config.getAdPositionList()) {
            String positionId = position.getPositionId();
            if (!config.isDisplayAd(positionId)) {
                continue;
            }
            // Types 1, 2 and 6 (splash, banner and express in CodeIdManager's numbering) fall to
            // default and are not preloaded.
            switch (position.getType()) {
                case 3:
                    manager.loadInterstitialAd(activity, positionId, false);
                    break;
                case 4:
                    manager.loadRewardVideoAd(activity, positionId, false);
                    break;
                case 5:
                    manager.loadFullScreenVideoAd(activity, positionId, false);
                    break;
                default:
                    break;
            }
        }
    }
}

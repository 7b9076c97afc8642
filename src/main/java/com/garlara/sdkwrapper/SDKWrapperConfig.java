/*
 * Holds the wrapper's settings as a single shared object, filled once from the asset file
 * wrapper.json. getInstance builds it on first use through parseFromJson, and every later call
 * returns the same object. Parsing uses the org.json opt* readers, so a missing top-level key
 * leaves "" for strings, false for flags and 0 for numbers. Nested blocks fill their fields only
 * when the block is a JSON object. The banner and interstitial parameter objects exist only when
 * their blocks do. A parse error is caught, and the object returned holds whatever had been read
 * before the error.
 */
package com.garlara.sdkwrapper;

import org.json.JSONObject;

public class SDKWrapperConfig {
    /**
     * Numeric codes for the ad kinds, from 1 through 6.
     */
    public static final int AD_TYPE_SPLASH = 1;
    public static final int AD_TYPE_BANNER = 2;
    public static final int AD_TYPE_INTERSTITIAL = 3;
    public static final int AD_TYPE_REWARD_VIDEO = 4;
    public static final int AD_TYPE_FULLSCRENN_VIDEO = 5;
    public static final int AD_TYPE_FEED_AD = 6;
    /**
     * Values for showAdStrategy and showAdStrategyAfterRewarded. Because those fields are read
     * with optInt, a missing "sas" key yields 0, which equals AD_STRATEGY_SHOW_SPLASH rather than
     * AD_STRATEGY_SHOW_NONE.
     */
    public static final int AD_STRATEGY_SHOW_NONE = -1;
    public static final int AD_STRATEGY_SHOW_SPLASH = 0;
    public static final int AD_STRATEGY_SHOW_INTERSTITIAL = 1;
    /**
     * Cached instance; it stays null until the first getInstance call finishes.
     */
    private static SDKWrapperConfig sConfig;
    /**
     * Besides being stored, this flag is passed to LogUtils.enableLog while parsing, so it decides
     * logging for the whole wrapper.
     */
    private boolean loggable;

    private String agreementUrl;
    private String privacyUrl;

    private String tdKey;
    private String tdChannel;
    private String projectId;

    private String applogId;

    /**
     * The plain ad ids below come from top-level keys via optString, so after a successful parse
     * each one is "" rather than null when its key is missing.
     */
    private String bannerId;
    private String interstitialId;
    private String interstitialAfterFullscreen;
    private String interstitialAfterRewarded;
    private String fullscreenId;
    private String rewardedId;
    private String startupSplashId;
    private String splashAdAfterFullscreen;
    private String splashAdAfterRewarded;

    /**
     * Read with optInt; a JSON string such as "1" is converted to 1, while a missing key gives 0.
     */
    private int showAdStrategy;
    /**
     * Stays null unless "bnp" is a JSON object, so callers of getBannerParams must allow for null.
     */
    private BannerParams bannerParams;
    /**
     * Stays null unless "iparas" is a JSON object.
     */
    private InterstitialParams interstitialParams;
    private boolean noAds;
    private boolean popupPrivacy;
    /**
     * The flags and ids from here to the end come from nested blocks; when a block is absent, its
     * string fields stay null instead of "".
     */
    private boolean use233;
    private String id233Reward;
    private String id233Fullscreen;
    private String key233;
    private boolean useIqy;
    private String iqyGameId;
    private boolean useQuick;
    private String qkProductCode;
    private String qkProductKey;
    private boolean useApplog;
    private String unityGameObject;
    private String unityCallbackFunction;
    /**
     * Read from "pbt" and passed unchanged to SDKWrapper.getPopBoxTime; it is 0 when the key is
     * absent.
     */
    private int popBoxTime;
    private String mainActivity;
    private boolean checkNetwork;
    private String autoShowInterstitialId;
    /**
     * The interval fields are stored as text: optString turns a JSON number 30 into "30", and
     * nothing here converts them to numbers.
     */
    private String autoShowInterstitialInterval;
    private String autoShowFullscreenId;
    private String autoShowFullscreenInterval;
    private String autoShowSplashId;
    private String autoShowSplashInterval;
    private boolean useMigu;
    private String miguKey;
    private String miguBannerId;
    private String miguInterstitialId;
    private String miguFullScreenId;
    private String miguRewardedId;
    private String miguSplashId;
    private String miguCpId;
    private String miguCpName;
    private boolean useHeyTap;
    private String heyTapKey;
    private int showAdStrategyAfterRewarded;
    private boolean useVivo;
    private String vivoAppId;

    /**
     * Private, so the only instances are the ones built by parseFromJson.
     */
    private SDKWrapperConfig() {

    }

    public String getTdKey() {
        return tdKey;
    }

    /**
     * The setters are public and act on the shared instance, so a value changed after parsing is
     * seen by every later getInstance caller.
     */
    public void setTdKey(String tdKey) {
        this.tdKey = tdKey;
    }

    public String getTdChannel() {
        return tdChannel;
    }

    public void setTdChannel(String tdChannel) {
        this.tdChannel = tdChannel;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }


    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public void setInterstitialId(String interstitialId) {
        this.interstitialId = interstitialId;
    }

    public String getInterstitialAfterFullscreen() {
        return interstitialAfterFullscreen;
    }

    public void setInterstitialAfterFullscreen(String interstitialAfterFullscreen) {
        this.interstitialAfterFullscreen = interstitialAfterFullscreen;
    }

    public String getInterstitialAfterRewarded() {
        return interstitialAfterRewarded;
    }

    public void setInterstitialAfterRewarded(String interstitialAfterRewarded) {
        this.interstitialAfterRewarded = interstitialAfterRewarded;
    }

    public String getFullscreenId() {
        return fullscreenId;
    }

    public void setFullscreenId(String fullscreenId) {
        this.fullscreenId = fullscreenId;
    }

    public String getRewardedId() {
        return rewardedId;
    }

    public void setRewardedId(String rewardedId) {
        this.rewardedId = rewardedId;
    }

    public String getStartupSplashId() {
        return startupSplashId;
    }

    public void setStartupSplashId(String startupSplashId) {
        this.startupSplashId = startupSplashId;
    }

    public String getSplashAdAfterFullscreen() {
        return splashAdAfterFullscreen;
    }

    public void setSplashAdAfterFullscreen(String splashAdAfterFullscreen) {
        this.splashAdAfterFullscreen = splashAdAfterFullscreen;
    }

    public String getSplashAdAfterRewarded() {
        return splashAdAfterRewarded;
    }

    public void setSplashAdAfterRewarded(String splashAdAfterRewarded) {
        this.splashAdAfterRewarded = splashAdAfterRewarded;
    }


    public BannerParams getBannerParams() {
        return bannerParams;
    }

    public void setBannerParams(BannerParams bannerParams) {
        this.bannerParams = bannerParams;
    }

    public InterstitialParams getInterstitialParams() {
        return interstitialParams;
    }

    public void setInterstitialParams(InterstitialParams interstitialParams) {
        this.interstitialParams = interstitialParams;
    }

    public boolean isNoAds() {
        return noAds;
    }

    public void setNoAds(boolean noAds) {
        this.noAds = noAds;
    }

    public boolean isPopupPrivacy() {
        return popupPrivacy;
    }

    public void setPopupPrivacy(boolean popupPrivacy) {
        this.popupPrivacy = popupPrivacy;
    }

    public int getShowAdStrategy() {
        return showAdStrategy;
    }

    public void setShowAdStrategy(int showAdStrategy) {
        this.showAdStrategy = showAdStrategy;
    }

    public boolean isUse233() {
        return use233;
    }

    public void setUse233(boolean use233) {
        this.use233 = use233;
    }

    public String getKey233() {
        return key233;
    }

    public void setKey233(String key233) {
        this.key233 = key233;
    }

    public boolean isUseIqy() {
        return useIqy;
    }

    public void setUseIqy(boolean useIqy) {
        this.useIqy = useIqy;
    }

    public String getIqyGameId() {
        return iqyGameId;
    }

    public void setIqyGameId(String iqyGameId) {
        this.iqyGameId = iqyGameId;
    }

    /**
     * SDKWrapper reads this flag on every lifecycle call to decide whether to forward to QkHelper.
     * It is true only when the "qk" block exists and its "on" is true.
     */
    public boolean isUseQuick() {
        return useQuick;
    }

    public void setUseQuick(boolean useQuick) {
        this.useQuick = useQuick;
    }

    public String getQkProductCode() {
        return qkProductCode;
    }

    public void setQkProductCode(String qkProductCode) {
        this.qkProductCode = qkProductCode;
    }

    public String getQkProductKey() {
        return qkProductKey;
    }

    public void setQkProductKey(String qkProductKey) {
        this.qkProductKey = qkProductKey;
    }

    public boolean isUseApplog() {
        return useApplog;
    }

    public void setUseApplog(boolean useApplog) {
        this.useApplog = useApplog;
    }

    public String getApplogId() {
        return applogId;
    }

    public void setApplogId(String applogId) {
        this.applogId = applogId;
    }

    public boolean isLoggable() {
        return loggable;
    }

    public void setLoggable(boolean loggable) {
        this.loggable = loggable;
    }

    /**
     * Null when the "unity" block is absent, because that branch never assigns it.
     */
    public String getUnityGameObject() {
        return unityGameObject;
    }

    public void setUnityGameObject(String unityGameObject) {
        this.unityGameObject = unityGameObject;
    }

    public String getUnityCallbackFunction() {
        return unityCallbackFunction;
    }

    public void setUnityCallbackFunction(String unityCallbackFunction) {
        this.unityCallbackFunction = unityCallbackFunction;
    }

    /**
     * Holds whatever integer "pbt" held, including negatives, since no range check is applied.
     */
    public int getPopBoxTime() {
        return popBoxTime;
    }

    public void setPopBoxTime(int popBoxTime) {
        this.popBoxTime = popBoxTime;
    }

    public String getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(String mainActivity) {
        this.mainActivity = mainActivity;
    }

    public boolean isCheckNetwork() {
        return checkNetwork;
    }

    public void setCheckNetwork(boolean checkNetwork) {
        this.checkNetwork = checkNetwork;
    }

    public String getAutoShowInterstitialId() {
        return autoShowInterstitialId;
    }

    public void setAutoShowInterstitialId(String autoShowInterstitialId) {
        this.autoShowInterstitialId = autoShowInterstitialId;
    }

    public String getAutoShowInterstitialInterval() {
        return autoShowInterstitialInterval;
    }

    public void setAutoShowInterstitialInterval(String autoShowInterstitialInterval) {
        this.autoShowInterstitialInterval = autoShowInterstitialInterval;
    }

    public String getAutoShowFullscreenId() {
        return autoShowFullscreenId;
    }

    public void setAutoShowFullscreenId(String autoShowFullscreenId) {
        this.autoShowFullscreenId = autoShowFullscreenId;
    }

    public String getAutoShowFullscreenInterval() {
        return autoShowFullscreenInterval;
    }

    public void setAutoShowFullscreenInterval(String autoShowFullscreenInterval) {
        this.autoShowFullscreenInterval = autoShowFullscreenInterval;
    }

    public String getAutoShowSplashId() {
        return autoShowSplashId;
    }

    public void setAutoShowSplashId(String autoShowSplashId) {
        this.autoShowSplashId = autoShowSplashId;
    }

    public String getAutoShowSplashInterval() {
        return autoShowSplashInterval;
    }

    public void setAutoShowSplashInterval(String autoShowSplashInterval) {
        this.autoShowSplashInterval = autoShowSplashInterval;
    }

    public String getId233Reward() {
        return id233Reward;
    }

    public void setId233Reward(String id233Reward) {
        this.id233Reward = id233Reward;
    }

    public String getId233Fullscreen() {
        return id233Fullscreen;
    }

    public void setId233Fullscreen(String id233Fullscreen) {
        this.id233Fullscreen = id233Fullscreen;
    }

    public boolean isUseMigu() {
        return useMigu;
    }

    public void setUseMigu(boolean useMigu) {
        this.useMigu = useMigu;
    }

    /**
     * Null when the "migu" block is absent; when the block exists but lacks "key", it is "".
     */
    public String getMiguKey() {
        return miguKey;
    }

    public void setMiguKey(String miguKey) {
        this.miguKey = miguKey;
    }

    public String getMiguBannerId() {
        return miguBannerId;
    }

    public void setMiguBannerId(String miguBannerId) {
        this.miguBannerId = miguBannerId;
    }

    public String getMiguInterstitialId() {
        return miguInterstitialId;
    }

    public void setMiguInterstitialId(String miguInterstitialId) {
        this.miguInterstitialId = miguInterstitialId;
    }

    public String getMiguFullScreenId() {
        return miguFullScreenId;
    }

    public void setMiguFullScreenId(String miguFullScreenId) {
        this.miguFullScreenId = miguFullScreenId;
    }

    public String getMiguRewardedId() {
        return miguRewardedId;
    }

    public void setMiguRewardedId(String miguRewardedId) {
        this.miguRewardedId = miguRewardedId;
    }

    public String getMiguSplashId() {
        return miguSplashId;
    }

    public void setMiguSplashId(String miguSplashId) {
        this.miguSplashId = miguSplashId;
    }

    public String getMiguCpId() {
        return miguCpId;
    }

    public void setMiguCpId(String miguCpId) {
        this.miguCpId = miguCpId;
    }

    public String getMiguCpName() {
        return miguCpName;
    }

    public void setMiguCpName(String miguCpName) {
        this.miguCpName = miguCpName;
    }

    public boolean isUseHeyTap() {
        return useHeyTap;
    }

    public void setUseHeyTap(boolean useHeyTap) {
        this.useHeyTap = useHeyTap;
    }

    public String getHeyTapKey() {
        return heyTapKey;
    }

    public void setHeyTapKey(String heyTapKey) {
        this.heyTapKey = heyTapKey;
    }

    public boolean isUseVivo() {
        return useVivo;
    }

    public void setUseVivo(boolean useVivo) {
        this.useVivo = useVivo;
    }

    public String getVivoAppId() {
        return vivoAppId;
    }

    public void setVivoAppId(String vivoAppId) {
        this.vivoAppId = vivoAppId;
    }

    /**
     * Read from "sasr" with optInt; a missing key gives 0, which is the same value as
     * AD_STRATEGY_SHOW_SPLASH.
     */
    public int getShowAdStrategyAfterRewarded() {
        return showAdStrategyAfterRewarded;
    }

    public void setShowAdStrategyAfterRewarded(int showAdStrategyAfterRewarded) {
        this.showAdStrategyAfterRewarded = showAdStrategyAfterRewarded;
    }

    /**
     * "" when "agreement" is missing from a parsed file; it stays null only if parsing failed
     * before this point.
     */
    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    /**
     * The file is read at most once per successful call: after any call returns, later calls reuse
     * the object, even if parsing had failed and left it mostly at defaults.
     */
    public static SDKWrapperConfig getInstance() {
        if (sConfig == null) {
            sConfig = parseFromJson();
        }
        return sConfig;
    }

    /**
     * Builds a fresh config, fills it from wrapper.json and returns it, whether or not parsing
     * succeeded.
     */
    private static SDKWrapperConfig parseFromJson() {
        SDKWrapperConfig wrapperConfig = new SDKWrapperConfig();
        // This read sits outside the try, so an exception here reaches the getInstance caller and
        // sConfig stays null. The next call would then try again.
        String json = FileUtils.getFromAssets(WrapperApplicationManager.getInstance().getApplication().getApplicationContext(), "wrapper.json");
        try {
            // If the text is not a valid JSON object, this throws and the catch below returns the
            // config with every field at its Java default. In that case LogUtils.enableLog is
            // never called.
            JSONObject jsonObject = new JSONObject(json);

            // optBoolean also accepts the strings "true" and "false"; any other value, or no key,
            // yields false.
            wrapperConfig.setLoggable(jsonObject.optBoolean("lg"));
            LogUtils.enableLog(wrapperConfig.isLoggable());

            wrapperConfig.setTdKey(jsonObject.optString("tdk"));
            wrapperConfig.setTdChannel(jsonObject.optString("tdc"));

            wrapperConfig.setProjectId(jsonObject.optString("id"));
            wrapperConfig.setBannerId(jsonObject.optString("bn"));
            wrapperConfig.setInterstitialId(jsonObject.optString("in"));
            wrapperConfig.setFullscreenId(jsonObject.optString("fv"));
            wrapperConfig.setRewardedId(jsonObject.optString("rv"));
            wrapperConfig.setStartupSplashId(jsonObject.optString("sp"));

            wrapperConfig.setInterstitialAfterFullscreen(jsonObject.optString("inf"));
            wrapperConfig.setInterstitialAfterRewarded(jsonObject.optString("inr"));
            wrapperConfig.setSplashAdAfterFullscreen(jsonObject.optString("spf"));
            wrapperConfig.setSplashAdAfterRewarded(jsonObject.optString("spr"));

            wrapperConfig.setNoAds(jsonObject.optBoolean("na"));
            // Example: "sas": "1" and "sas": 1 both store 1 (AD_STRATEGY_SHOW_INTERSTITIAL), while
            // "sas": "x" stores 0.
            wrapperConfig.setShowAdStrategy(jsonObject.optInt("sas"));
            wrapperConfig.setShowAdStrategyAfterRewarded(jsonObject.optInt("sasr"));

            // This flag, together with SDKHelper.isFirstRun, decides whether SDKWrapper.initSDK
            // opens the privacy activity.
            wrapperConfig.setPopupPrivacy(jsonObject.optBoolean("sprvc"));

            wrapperConfig.setPopBoxTime(jsonObject.optInt("pbt"));

            wrapperConfig.setMainActivity(jsonObject.optString("main"));
            wrapperConfig.setCheckNetwork(jsonObject.optBoolean("network"));

            // Each auto-show id is paired with the key of the same name plus "1", which holds its
            // interval as text.
            wrapperConfig.setAutoShowFullscreenId(jsonObject.optString("asf"));
            wrapperConfig.setAutoShowFullscreenInterval(jsonObject.optString("asf1"));
            wrapperConfig.setAutoShowInterstitialId(jsonObject.optString("asi"));
            wrapperConfig.setAutoShowInterstitialInterval(jsonObject.optString("asi1"));
            wrapperConfig.setAutoShowSplashId(jsonObject.optString("asp"));
            wrapperConfig.setAutoShowSplashInterval(jsonObject.optString("asp1"));

            wrapperConfig.setAgreementUrl(jsonObject.optString("agreement"));
            wrapperConfig.setPrivacyUrl(jsonObject.optString("privacy"));

            // A block whose value is not a JSON object, such as "233": true, counts as absent, so
            // the keys after it are still read.
            if (jsonObject.optJSONObject("233") != null) {
                JSONObject sub = jsonObject.optJSONObject("233");
                wrapperConfig.setUse233(sub.optBoolean("on"));
                wrapperConfig.setKey233(sub.optString("key"));
                wrapperConfig.setId233Fullscreen(sub.optString("fv"));
                wrapperConfig.setId233Reward(sub.optString("rv"));
            } else {
                // The "233", "iqy", "qk" and "ttlog" blocks set their flag to false explicitly
                // when absent. The blocks after them just leave the fields at their defaults.
                wrapperConfig.setUse233(false);
            }

            if (jsonObject.optJSONObject("iqy") != null) {
                JSONObject sub = jsonObject.optJSONObject("iqy");
                wrapperConfig.setUseIqy(sub.optBoolean("on"));
                wrapperConfig.setIqyGameId(sub.optString("id"));
            } else {
                wrapperConfig.setUseIqy(false);
            }

            if (jsonObject.optJSONObject("qk") != null) {
                JSONObject sub = jsonObject.optJSONObject("qk");
                // When this block is present but has no "on" key, useQuick is false, so the
                // product code and key are stored but QkHelper is never called by SDKWrapper.
                wrapperConfig.setUseQuick(sub.optBoolean("on"));
                wrapperConfig.setQkProductCode(sub.optString("code"));
                wrapperConfig.setQkProductKey(sub.optString("key"));
            } else {
                wrapperConfig.setUseQuick(false);
            }

            if (jsonObject.optJSONObject("ttlog") != null) {
                JSONObject sub = jsonObject.optJSONObject("ttlog");
                wrapperConfig.setUseApplog(sub.optBoolean("on"));
                wrapperConfig.setApplogId(sub.optString("id"));
            } else {
                wrapperConfig.setUseApplog(false);
            }

            // No else branch here: when the block is absent, useMigu stays false and the migu ids
            // stay null.
            if (jsonObject.optJSONObject("migu") != null) {
                JSONObject sub = jsonObject.optJSONObject("migu");
                wrapperConfig.setUseMigu(sub.optBoolean("on"));
                wrapperConfig.setMiguCpId(sub.optString("cpid"));
                wrapperConfig.setMiguCpName(sub.optString("cpn"));
                wrapperConfig.setMiguKey(sub.optString("key"));
                wrapperConfig.setMiguSplashId(sub.optString("sp"));
                wrapperConfig.setMiguBannerId(sub.optString("bn"));
                wrapperConfig.setMiguInterstitialId(sub.optString("in"));
                wrapperConfig.setMiguFullScreenId(sub.optString("fv"));
                wrapperConfig.setMiguRewardedId(sub.optString("rv"));
            }

            // As with the block above, an absent "oppo" or "vivo" block leaves its flag false and
            // its key or app id null.
            if (jsonObject.optJSONObject("oppo") != null) {
                JSONObject sub = jsonObject.optJSONObject("oppo");
                wrapperConfig.setUseHeyTap(sub.optBoolean("on"));
                wrapperConfig.setHeyTapKey(sub.optString("key"));
            }
            if (jsonObject.optJSONObject("vivo") != null) {
                JSONObject sub = jsonObject.optJSONObject("vivo");
                wrapperConfig.setUseVivo(sub.optBoolean("on"));
                wrapperConfig.setVivoAppId(sub.optString("aid"));
            }

            // Only the two string fields are read; this block has no "on" flag.
            if (jsonObject.optJSONObject("unity") != null) {
                JSONObject sub = jsonObject.optJSONObject("unity");
                wrapperConfig.setUnityGameObject(sub.optString("gobj"));
                wrapperConfig.setUnityCallbackFunction(sub.optString("gfunc"));
            }

            // optJSONObject returns null both for a missing key and for a non-object value, and
            // either case leaves bannerParams null.
            JSONObject bannerJO = jsonObject.optJSONObject("bnp");
            if (bannerJO != null) {
                BannerParams bannerParams = new BannerParams();
                // The object is attached before it is filled; the config keeps the same reference,
                // so the values set below are visible through getBannerParams.
                wrapperConfig.setBannerParams(bannerParams);
                // Each missing banner key yields 0 for the integers and false for the two flags.
                bannerParams.setBannerGravity(bannerJO.optInt("bnpg"));
                bannerParams.setPaddingLeft(bannerJO.optInt("bnpl"));
                bannerParams.setPaddingRight(bannerJO.optInt("bnpr"));
                bannerParams.setViewWidth(bannerJO.optInt("bnvw"));
                bannerParams.setViewHeight(bannerJO.optInt("bnvh"));
                bannerParams.setAdHeight(bannerJO.optInt("bnah"));
                bannerParams.setAdWidth(bannerJO.optInt("bnaw"));
                bannerParams.setAutoSlide(bannerJO.optBoolean("bnas"));
                bannerParams.setAutoShowAfterClose(bannerJO.optBoolean("bnasc"));
                bannerParams.setAutoShowBannerTime(bannerJO.optInt("bnasbt"));
            }

            JSONObject interstitialJO = jsonObject.optJSONObject("iparas");
            if (interstitialJO != null) {
                // Only the ad height and width are read for interstitials; each is 0 when its key
                // is missing.
                InterstitialParams params = new InterstitialParams();
                wrapperConfig.setInterstitialParams(params);
                params.setAdHeight(interstitialJO.optInt("iah"));
                params.setAdWidth(interstitialJO.optInt("iaw"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The object is returned even after a caught error, so getInstance caches it and the file
        // is not read again.
        return wrapperConfig;
    }

}

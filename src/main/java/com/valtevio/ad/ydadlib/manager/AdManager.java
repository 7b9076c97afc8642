/*
 * Singleton that fetches an ad config from the server, registers each configured position's vendor
 * code id, and then loads and shows splash, banner, interstitial, rewarded video and full-screen
 * video ads through the vendor SDK. initSdk must run first: it stores the activity as context and
 * starts the config request, in some cases after reading a device OAID, and this class sets
 * adConfig only when a response with code 0 and data arrives. Each show method checks adConfig and
 * the position's display flag, then maps the position id to a code id by a type number that
 * matches the one used when the ids were registered (1 splash up to 5 full-screen video). Video
 * and interstitial ads live in fields with ready flags, so a preloaded ad is shown at once and a
 * missing one is loaded and shown on ready. Banners refresh on a java.util.Timer whose task moves
 * each load onto the UI thread.
 */
package com.valtevio.ad.ydadlib.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.VOpenLog;
import com.valtevio.ad.ydadlib.OnBannerAdListener;
import com.valtevio.ad.ydadlib.OnFullScreenVideoAdListener;
import com.valtevio.ad.ydadlib.OnInitListener;
import com.valtevio.ad.ydadlib.OnInteractionAdListener;
import com.valtevio.ad.ydadlib.OnRewardVideoAdListener;
import com.valtevio.ad.ydadlib.OnSplashAdListener;
import com.valtevio.ad.ydadlib.PolySDK;
import com.valtevio.ad.ydadlib.YunSplashActivity;
import com.valtevio.ad.ydadlib.network.AdConfig;
import com.valtevio.ad.ydadlib.network.AdPosition;
import com.valtevio.ad.ydadlib.network.ConfigResponse;
import com.valtevio.ad.ydadlib.network.RequestCallback;
import com.valtevio.ad.ydadlib.network.RequestManager;
import com.valtevio.ad.ydadlib.poly.utils.CodeIdManager;
import com.valtevio.ad.ydadlib.poly.utils.DeviceUtils;
import com.valtevio.ad.ydadlib.poly.utils.LogUtil;
import com.valtevio.ad.ydadlib.poly.utils.MdidHelper;
import com.valtevio.ad.ydadlib.poly.utils.ValueList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares one set of ad fields, flags and listeners.
     */
    private static AdManager instance = new AdManager();
    public boolean initialized = false;
    /**
     * Read only when a config answer succeeds, where it switches the vendor SDK's logging, so it
     * has to be set before the request started by initSdk completes.
     */
    public boolean logEnabled;
    /**
     * Null until a successful config answer; every show method checks it first, while the load
     * methods dereference it directly, so they require a finished init.
     */
    public AdConfig adConfig;
    /**
     * Receives the callbacks of every interstitial load; no method in this class assigns it, so it
     * must be set from outside before loads that should report.
     */
    public OnInteractionAdListener interactionListener;
    public OnBannerAdListener bannerListener;
    /**
     * Handed to the splash activity on each splash show, and told to skip when there is no config
     * or the position is hidden.
     */
    public OnSplashAdListener splashListener;
    /**
     * Set by showRewardVideoAd before it loads or shows; reward callbacks read this field when
     * they fire, so they go to the listener of the latest show call, even for an ad loaded
     * earlier.
     */
    OnRewardVideoAdListener rewardListener;
    /**
     * Set by showFullScreenVideoAd and read by every full-screen callback at the time it fires, in
     * the same way as rewardListener.
     */
    OnFullScreenVideoAdListener fullScreenListener;
    // pangolin : reward video ads
    private Map<String, Queue<TTRewardVideoAd>> rewardVideoQueues = new HashMap<String, Queue<TTRewardVideoAd>>();
    // pangolin: fullscreen video ads
    private Map<String, Queue<TTFullScreenVideoAd>> fullScreenVideoQueues = new HashMap<String, Queue<TTFullScreenVideoAd>>();
    // pangolin: banner&express ads
    private Map<String, Queue<TTNativeExpressAd>> nativeExpressQueues = new HashMap<String, Queue<TTNativeExpressAd>>();
    private ImageView placeholderView;
    /**
     * Banner views currently added to the banner layout; onAdReady appends one and
     * removeBannerViews detaches them all and empties the list, so normally only the newest banner
     * stays in the layout.
     */
    List<View> bannerViews = new ArrayList<View>();
    private long lastBannerTime = 0;

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Replaced on each reward load; rewardVideoReady tells whether the ad in this field has
     * finished loading and not yet closed or failed.
     */
    UnifiedVivoRewardVideoAd rewardVideoAd;
    UnifiedVivoInterstitialAd interstitialAd;
    /**
     * A vendor interstitial object driven through its video load and show calls, replaced on each
     * full-screen load; fullScreenVideoReady marks a preloaded one.
     */
    UnifiedVivoInterstitialAd fullScreenVideoAd;
    /**
     * Destroyed and replaced on every refresh run, so one vendor banner object is live at a time.
     */
    private UnifiedVivoBannerAd bannerAd;
    /**
     * The activity given to initSdk; its main looper delivers onInitListener.onSuccess, and
     * oaidCallback uses it for the config request.
     */
    Context context;
    /**
     * True from onAdReady until close, load failure or a playback error, and this includes an ad
     * that was shown on ready.
     */
    boolean rewardVideoReady = false;
    /**
     * Set only when a load with immediately false becomes ready and cleared on close or error, so
     * an ad shown on ready never counts as ready.
     */
    boolean fullScreenVideoReady = false;
    /**
     * Set when a load finishes with immediately false, and cleared when an ad is shown on ready or
     * the next load starts. A show calls showAd only on a held ad that is ready.
     */
    boolean interstitialReady = false;

    /**
     * Private so the eagerly created instance stays the only one.
     */
    private AdManager() {

    }

    /**
     * Stores the application context of the first activity passed in; later calls keep that first
     * value.
     */
    public static void initContext(Activity activity) {
        ContextHolder holder = ContextHolder.getInstance();
        if (holder.context == null) {
            holder.context = activity.getApplicationContext();
        }
    }

    /**
     * Reads the stored OAID first; on Android 10 and later with no OAID it asks MdidHelper for
     * device ids, whose callback may start the config request, and in every other case it requests
     * the config at once.
     */
    private void initWithOaid(final Context context, final String pid, final OnInitListener onInitListener) {
        DeviceUtils.initOaid(context);
        if (TextUtils.isEmpty(DeviceUtils.getOaid(context)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LogUtil.debug("init oaid null");
            final MdidHelper mdidHelper = new MdidHelper(pid, onInitListener, oaidCallback);
            int code = mdidHelper.getDeviceIds(context.getApplicationContext());
            // Only return code 1008614 leaves the request to oaidCallback. If the callback fires
            // later, configRequested makes its call a no-op unless this request got no answer.
            if (code != 1008614) {
                LogUtil.debug("init start request");
                requestConfig(context, pid, onInitListener);
            }
        } else {
            LogUtil.debug("init oaid no empty start request");
            requestConfig(context, pid, onInitListener);
        }
    }

    /**
     * Saves the OAID delivered by MdidHelper and starts the config request with the app id and
     * listener it passes back; it uses the context field, so initSdk must have set it before.
     */
    private MdidHelper.OnIdsCallback oaidCallback = new MdidHelper.OnIdsCallback() {
        @Override
        public void onIdsAvailable(String callbackAppId, OnInitListener onInitListener, String oaid) {
            LogUtil.verbose("OnIdsAvalid+" + oaid);
            DeviceUtils.saveOaid(context, oaid);
            requestConfig(context, callbackAppId, onInitListener);
        }
    };

    /**
     * 请求配置
     *
     * @param context           上下文
     * @param pid               appid
     * @param onInitListener    初始化结果回调
     */
    private void requestConfig(final Context context, String pid, final OnInitListener onInitListener) {
        // Collects device and app values into a string map and sends them with the app id; the
        // context must be an Activity, because a successful answer casts it to reach the
        // Application for vendor init.
        LogUtil.debug("requestConfig");
        // The config is sent at most once per process. The flag is set before the request, so a
        // still-running or answered request also blocks later calls; a request that fails to get
        // an answer clears it, so a later init asks again.
        if (configRequested) {
            return;
        }
        LogUtil.debug("start requestConfig");
        configRequested = true;
        String packageName = DeviceUtils.getPackageName(context);
        String udid = DeviceUtils.getUdid(context);
        String serialNumber = DeviceUtils.getSerialNumber();
        String macAddress = DeviceUtils.getMacAddress(context);
        String appVersion = DeviceUtils.getAppVersionName(context);
        int appVersionCode = DeviceUtils.getAppVersionCode(context);
        String model = DeviceUtils.getModel();
        int androidVersionCode = DeviceUtils.getSdkInt();
        String androidVersion = DeviceUtils.getOsVersion();
        String screenSize = DeviceUtils.getScreenSize(context);
        String networkType = DeviceUtils.getNetworkType(context);
        Map<String, String> params = new HashMap<>();
        params.put("pid", pid);
        params.put("package_name", packageName);
        params.put("chn", "default");
        params.put("udid", udid);
        params.put("sn", serialNumber);
        params.put("mac", macAddress);
        params.put("app_version", appVersion);
        params.put("vc", String.valueOf(appVersionCode));
        params.put("model", model);
        params.put("nt", networkType);
        params.put("screen", screenSize);
        params.put("os_version", androidVersion);
        params.put("av", String.valueOf(androidVersionCode));
        // Read at this point, so an OAID saved by oaidCallback just before this call is sent with
        // the request.
        String oaid = DeviceUtils.getOaid(context);
        Log.i("Yun", "oaid:" + oaid);
        LogUtil.info("oaid:" + oaid);
        params.put("oaid", oaid);
        params.put("uuid", DeviceUtils.getUuid(context));
        params.put("sdkver", "1000019");
        RequestManager.instance().requestConfig(context, params, new RequestCallback() {
            @Override
            public void onSuccess(ConfigResponse response) {
                // adConfig is assigned only with a zero code and data. Otherwise onInitListener
                // gets onFailure, and the stored config is kept.
                AdConfig yunData = response.getYunData();
                if (response.getCode() == 0 && yunData != null) {
                    adConfig = yunData;
                    String vendorAppId = adConfig.getVendorAppId();
                    // The vendor SDK is initialized with the app id from the new config on the
                    // Application of the calling activity; the cast fails for any non-Activity
                    // context.
                    VivoAdManager.getInstance().init(((Activity) context).getApplication(), vendorAppId);
                    VOpenLog.setEnableLog(logEnabled);
                    // A final local copy lets the background task use exactly the config accepted
                    // in this answer.
                    final AdConfig config = adConfig;
                    // Code ids are registered off the main thread, and onInitListener.onSuccess is
                    // posted only after the loop ends, so a show call made from onSuccess finds
                    // its code id.
                    executorService.submit(new Runnable() {
                        @Override
                        public void run() {
                            // map every position id to its vendor code id by ad type
                            CodeIdManager codeIdManager = CodeIdManager.getInstance();
                            if (config != null && config.getAdPositionList() != null && config.getAdPositionList().size() > 0) {
                                for (AdPosition position : config.getAdPositionList()) {
                                    String vendorPositionId = position.getVendorPositionId();
                                    String positionId = position.getPositionId();
                                    Map<String, ValueList<String>> codeIds;
                                    // These type numbers match the first argument of
                                    // CodeIdManager.getCodeId in the show and load methods: 1
                                    // splash, 2 banner, 3 interstitial, 4 reward video, 5
                                    // full-screen video; 6 fills nativeExpressIds, and any other
                                    // type is skipped.
                                    switch (position.getType()) {
                                        case 1:
                                            codeIds = codeIdManager.splashIds;
                                            break;
                                        case 2:
                                            codeIds = codeIdManager.bannerIds;
                                            break;
                                        case 3:
                                            codeIds = codeIdManager.interstitialIds;
                                            break;
                                        case 4:
                                            codeIds = codeIdManager.rewardVideoIds;
                                            break;
                                        case 5:
                                            codeIds = codeIdManager.fullScreenVideoIds;
                                            break;
                                        case 6:
                                            codeIds = codeIdManager.nativeExpressIds;
                                            break;
                                        default:
                                            continue;
                                    }
                                    CodeIdManager.addCodeId(codeIds, positionId, vendorPositionId);
                                }
                            }
                            // Posts on the main looper of the context field rather than the
                            // request's context, so initSdk must have stored it; the listener is
                            // then called on the main thread.
                            new Handler(AdManager.this.context.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if (onInitListener != null) {
                                        onInitListener.onSuccess();
                                    }
                                }
                            });
                        }
                    });

                } else if (onInitListener != null) {
                    // A non-zero code or missing data does not clear configRequested, so later
                    // init calls in this process send no new request.
                    onInitListener.onFailure();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                configRequested = false;
                if (onInitListener != null) {
                    onInitListener.onFailure();
                }
            }
        });
    }

    /**
     * Shared by the direct path, the OAID path and oaidCallback; requestConfig sets it and only a
     * failed request clears it.
     */
    private boolean configRequested = false;

    /**
     * Builds a transparent, FIT_XY image view tagged "tt"; before Android 6.0 the theme-less
     * getColor overload is used, since the themed one needs API 23.
     */
    private static ImageView createPlaceholderView(Context context) {
        ImageView placeholderView = new ImageView(context);
        int color = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? context.getResources().getColor(android.R.color.transparent) : context.getResources().getColor(android.R.color.transparent, context.getTheme());
        placeholderView.setBackgroundColor(color);
        placeholderView.setScaleType(ImageView.ScaleType.FIT_XY);
        placeholderView.setTag("tt");
        return placeholderView;
    }

    /**
     * Detaches every tracked banner view from the given layout and empties the list; a null or
     * empty list returns at once, and null entries are skipped.
     */
    private void removeBannerViews(ViewGroup bannerLayout) {
        if (bannerViews == null || bannerViews.size() <= 0) {
            return;
        }
        for (int i = 0; i < bannerViews.size(); i++) {
            View bannerView = bannerViews.get(i);
            if (bannerView != null) {
                bannerLayout.removeView(bannerView);
            }
        }
        bannerViews.clear();
    }

    /**
     * 自动刷新广告，失败后间隔一定时间后再次请求
     *
     * @param activity   activity
     * @param bannerLayout banner layout
     * @param bannerParams banner params
     * @param positionId position id
     * @param nextTime next time
     */
    private void scheduleBannerRefresh(final Activity activity, final FrameLayout bannerLayout, final FrameLayout.LayoutParams bannerParams, final String positionId, final int nextTime) {
        // Reschedules only for a delay over 10 seconds with auto show on; otherwise nothing
        // changes and the periodic timer from showBanner keeps running. Example: nextTime 15
        // cancels the timer and calls showBanner after 15000 ms, while nextTime 10 does nothing.
        PolySDK.BannerParams params = PolySDK.instance().getBannerParams();
        if (nextTime > 10 && params.isAutoShow) {
            // Stopping the current timer first means no periodic load runs during the delay; the
            // delayed showBanner starts a fresh timer.
            if (bannerRefreshTask != null) {
                bannerRefreshTask.cancel();
                bannerRefreshTask = null;
            }
            if (bannerRefreshTimer != null) {
                bannerRefreshTimer.cancel();
                bannerRefreshTimer = null;
            }

            new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (activity != null) {
                        // Passes nextTime on as showBanner's interval, so the same delay applies
                        // again after the next close, click or failure.
                        showBanner(activity, bannerLayout, bannerParams, positionId, nextTime);
                    }
                }
            }, nextTime * 1000);
        }
    }

    /**
     * The refresh timer and its task; showBanner and scheduleBannerRefresh cancel both before a
     * new banner cycle, so a new cycle replaces the old one.
     */
    Timer bannerRefreshTimer;
    TimerTask bannerRefreshTask;

    /**
     * @param activity     裸上下文
     * @param bannerLayout banner layout 指定放置banner的容器，链式or图文
     * @param positionId   广告id
     * @param interval     广告时间间隔:秒
     */
    public void showBanner(final Activity activity, final FrameLayout bannerLayout, final FrameLayout.LayoutParams bannerParams, final String positionId, final int interval) {
        // Runs a refresh timer that loads a banner into bannerLayout at once and then
        // periodically; a missing config, missing banner params or a hidden position reports
        // onAdDissmiss instead and starts nothing.
        if (adConfig == null || PolySDK.instance().getBannerParams() == null || !adConfig.isDisplayAd(positionId)) {
            if (bannerListener != null) {
                bannerListener.onAdDissmiss();
            }
            return;
        }
        // Cancelling any earlier timer keeps a second showBanner call from running two refresh
        // cycles side by side.
        if (bannerRefreshTask != null) {
            bannerRefreshTask.cancel();
            bannerRefreshTask = null;
        }
        if (bannerRefreshTimer != null) {
            bannerRefreshTimer.cancel();
            bannerRefreshTimer = null;
        }
        // The period comes from PolySDK's per-position interval plus 10 seconds, not from the
        // interval argument: an interval of 20 gives 30, so loads run every 30000 ms. The interval
        // argument only reaches scheduleBannerRefresh.
        final int refreshInterval = PolySDK.instance().getInterval(positionId) + 10;
        bannerRefreshTask = new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the timer's own thread, so the load and all view changes are
                // moved onto the activity's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A finished or destroyed activity ends the refresh: cancel() is this
                        // TimerTask's, and true while it is still the current one, whose timer
                        // is then stopped too.
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            if (cancel()) {
                                bannerRefreshTimer.cancel();
                            }
                            return;
                        }
                        long loadTime=System.currentTimeMillis()-lastBannerTime;
                        // banner close return && banner visible return && ad load return
                        if (activity != null && bannerLayout != null && bannerLayout.getVisibility() != View.GONE && loadTime > refreshInterval*1000) {

                            PolySDK.BannerParams params = PolySDK.instance().getBannerParams();

                            if (params != null) {

                                adConfig.getAdPostionById(positionId);

                                // Type 2 selects the banner ids registered from the config answer.
                                String codeId = CodeIdManager.getInstance().getCodeId(2, positionId);
                                LogUtil.debug("banner code id:" + codeId);

                                // The layout takes the caller's params before each load, and the
                                // same params are then used for the ad view.
                                bannerLayout.setLayoutParams(bannerParams);
                                // The previous vendor banner is destroyed before a new one is
                                // built, so only the newest object stays live.
                                if (bannerAd != null) {

                                    bannerAd.destroy();
                                }

                                AdParams.Builder builder = new AdParams.Builder(codeId);
                                // Sets the vendor SDK's own refresh interval to 30 seconds,
                                // separate from this class's timer period.
                                builder.setRefreshIntervalSeconds(30);
                                AdParams adParams = builder.build();
                                bannerAd = new UnifiedVivoBannerAd(activity, adParams, new UnifiedVivoBannerAdListener() {
                                    @Override
                                    public void onAdReady(View view) {

                                        LogUtil.verbose("onAdReady");

                                        if(bannerListener != null) {
                                            bannerListener.onAdLoaded();
                                        }

                                        // Old views are removed before the new one is added, so
                                        // the layout keeps a single banner view from this class.
                                        removeBannerViews(bannerLayout);

                                        // 将获取到的view添加到媒体的布局中
                                        view.setLayoutParams(bannerParams);
                                        bannerLayout.addView(view, bannerParams);
                                        // Tracked so a later ready or click, through
                                        // removeBannerViews, can detach it again.
                                        bannerViews.add(view);
                                    }

                                    @Override
                                    public void onAdShow() {
                                        LogUtil.verbose("onAdShow");
                                        if(bannerListener != null) {
                                            bannerListener.onAdShow();
                                        }
                                    }

                                    @Override
                                    public void onAdClose() {
                                        if(bannerListener != null) {
                                            bannerListener.onAdDissmiss();
                                        }

                                        // Close, click and failure all hand the caller's interval
                                        // to scheduleBannerRefresh, which reschedules only for
                                        // intervals above 10 seconds with auto show on.
                                        scheduleBannerRefresh(activity, bannerLayout, bannerParams, positionId, interval);
                                    }

                                    @Override
                                    public void onAdClick() {

                                        // A click hides the banner at once by detaching its view,
                                        // before any reschedule.
                                        removeBannerViews(bannerLayout);

                                        scheduleBannerRefresh(activity, bannerLayout, bannerParams, positionId, interval);

                                        if(bannerListener != null) {
                                            bannerListener.onAdClicked();
                                        }
                                    }

                                    @Override
                                    public void onAdFailed(VivoAdError vivoAdError) {
                                        if(bannerListener != null) {
                                            bannerListener.onError(vivoAdError.getCode(), vivoAdError.getMsg());
                                        }
                                        LogUtil.verbose(vivoAdError.getMsg());

                                        scheduleBannerRefresh(activity, bannerLayout, bannerParams, positionId, interval);

                                    }


                                });

                                bannerAd.loadAd();
                            }

                        }
                    }
                });
            }
        };
        bannerRefreshTimer = new Timer();
        // A delay of 0 runs the first load at once. Later runs follow every refreshInterval
        // seconds until the timer is cancelled, or the activity is finished or destroyed.
        bannerRefreshTimer.schedule(bannerRefreshTask, 0, (refreshInterval) * 1000);
    }

    /**
     * Cached pool used for code-id registration after a config answer; threads are created on
     * demand and reused.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    /**
     * @param activity   裸上下文
     * @param positionId 广告id
     */
    public void showSplashAd(final Activity activity, final String positionId) {
        // A splash needs a config that allows the position; otherwise the splash listener gets
        // onAdSkip and no activity starts.
        if (adConfig == null || !adConfig.isDisplayAd(positionId)) {
            if (splashListener != null) {
                splashListener.onAdSkip();
            }
            return;
        }
        showSplash(activity, positionId);
    }

    private void showSplash(Context activity, final String positionId) {
        // A null context ends the call quietly, without any splash callback.
        if(activity==null){
            return;
        }
        adConfig.getAdPostionById(positionId);
        // Type 1 selects splash ids; the code id and splashListener go to the splash activity,
        // which then loads and reports the ad.
        String codeId = CodeIdManager.getInstance().getCodeId(1, positionId);
        LogUtil.debug("splash code id:" + codeId);
        YunSplashActivity.startSplashActivity(activity, codeId, splashListener);
    }

    /**
     * 加载并显示全面屏视频广告 VIVO
     *
     * @param activity          activity
     * @param positionId        广告位置id
     * @param onFullScreenVideoAdListener 回调
     */
    public void showFullScreenVideoAd(final Activity activity, final String positionId, final OnFullScreenVideoAdListener onFullScreenVideoAdListener) {
        // A missing config reports onError with code 0 and an empty message, and a hidden position
        // reports a skip; both return before the listener is stored.
        if (adConfig == null) {
            if (onFullScreenVideoAdListener != null) {
                onFullScreenVideoAdListener.onError(0, "");
            }
            return;
        }
        if (!adConfig.isDisplayAd(positionId)) {
            if (onFullScreenVideoAdListener != null) {
                onFullScreenVideoAdListener.onFullScreenAdSkippedVideo();
            }
            return;
        }
        // Stored before the UI-thread step, so the callbacks of the load or shown ad, which read
        // this field, reach this listener.
        this.fullScreenListener = onFullScreenVideoAdListener;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.debug("showFullscreenVideoAd, is fullscreen ready:" + fullScreenVideoReady);
                // A preloaded ready ad is shown straight away; otherwise a load with immediately
                // true shows on ready. Example: once loadFullScreenVideoAd(activity, id, false)
                // has finished, this call shows at once.
                if (fullScreenVideoAd != null && fullScreenVideoReady) {
                    fullScreenVideoAd.showVideoAd(activity);
                } else {
                    loadFullScreenVideoAd(activity, positionId, true);
                }
            }
        });

    }

    /**
     * 加载并显示激励视频 VIVO
     * add vivo 广告
     *
     * @param activity          activity
     * @param positionId        广告位置id
     * @param rewardVideoAdListener 回调
     */
    public void showRewardVideoAd(final Activity activity, final String positionId, final OnRewardVideoAdListener rewardVideoAdListener) {
        // Without a config the listener gets onVideoError, and a hidden position gets
        // onSkippedVideo; neither case stores the listener.
        LogUtil.info("showRewardAd");
        if (adConfig == null) {
            if (rewardVideoAdListener != null) {
                LogUtil.info("showRewardAd call onVideoError");
                rewardVideoAdListener.onVideoError();
            }
            return;
        }
        if (!adConfig.isDisplayAd(positionId)) {
            if (rewardVideoAdListener != null) {
                rewardVideoAdListener.onSkippedVideo();
            }
            return;
        }
        // Stored before the UI-thread step, so callbacks of the loaded or shown ad go to this
        // listener.
        this.rewardListener = rewardVideoAdListener;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.info("showRewardAd, is rewarded video ready:" + rewardVideoReady);
                // Unlike full-screen video, a reward ad shown on ready also sets rewardVideoReady,
                // which stays true until onAdClose, onAdFailed or a playback error clears it.
                if (rewardVideoAd != null && rewardVideoReady) {
                    rewardVideoAd.showAd(activity);
                } else {
                    loadRewardVideoAd(activity, positionId, true);
                }
            }
        });

    }

    /**
     * 加载插屏广告 VIVO
     * @param activity
     * @param positionId
     */
    public void loadInterstitialAd(final Activity activity, final String positionId,
                                   final boolean immediately) {
        // Builds and loads a new interstitial for type 3 on the UI thread; with immediately true
        // it shows on ready, otherwise it waits as the held ready ad for the next show.
        LogUtil.debug("loadIntersitialAd");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.debug("loadIntersitialAdInThread");
                adConfig.getAdPostionById(positionId);
                String codeId = CodeIdManager.getInstance().getCodeId(3, positionId);

                LogUtil.debug("interstitial code id:" + codeId);

                PolySDK.instance().getIntersitialParm();

                AdParams params = new AdParams.Builder(codeId).build();

                // interstitialAd is replaced as soon as loading starts, before onAdReady, so the
                // field can hold an ad that is still loading; interstitialReady tells them apart.
                interstitialReady = false;
                interstitialAd = new UnifiedVivoInterstitialAd(activity, new UnifiedVivoInterstitialAdListener() {
                    @Override
                    public void onAdReady() {

                        // Ready and show both report through onNativeExpressAdLoad with null, so a
                        // listener sees that call twice for an ad shown on ready.
                        if (interactionListener != null) {
                            interactionListener.onNativeExpressAdLoad(null);
                        }

                        // An ad shown on ready is used up, so only a preloaded one is ready.
                        interstitialReady = !immediately;
                        if (immediately) {
                            interstitialAd.showAd();
                        }
                    }

                    @Override
                    public void onAdShow() {
                        if (interactionListener != null) {
                            interactionListener.onNativeExpressAdLoad(null);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (interactionListener != null) {
                            interactionListener.onAdDissmiss();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (interactionListener != null) {
                            interactionListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        // A failure leaves interstitialReady false, as it was cleared when the
                        // load began, so the next show starts a new load.
                        if (interactionListener != null) {
                            interactionListener.onAdFailed(vivoAdError.getMsg(), vivoAdError.getCode());
                        }
                    }
                }, params);

                interstitialAd.loadAd();
            }
        });
    }

    /**
     * Returns with no callback when there is no config, no interstitial params from PolySDK, or
     * the position is hidden.
     */
    public void showInterstitialAd(final Activity activity, final String positionId) {
        if (adConfig == null) {
            return;
        }
        if (PolySDK.instance().getIntersitialParm() == null) {
            return;
        }
        if (!adConfig.isDisplayAd(positionId)) {
            return;
        }

        // Shows the held ad and preloads the next one with immediately false. With no ready ad
        // (none yet, still loading or failed), it loads and shows on ready.
        activity.runOnUiThread(new Runnable() {
           @Override
           public void run() {
              if (interstitialAd == null || !interstitialReady) {
                  loadInterstitialAd(activity, positionId, true);
              } else {
                  interstitialAd.showAd();
                  loadInterstitialAd(activity, positionId, false);
              }
           }
       });
    }

    /**
     * Stores the activity as context and builds the placeholder view, then starts the config
     * request: with isRequestPermission on Android 6.0 or later through the OAID path, otherwise
     * straight to requestConfig.
     */
    public void initSdk(Activity activity, String pid, boolean isRequestPermission, OnInitListener onInitListener) {
        LogUtil.debug("YunAdManager initSDK isRequestPermission:" + isRequestPermission);
        // Keeps the activity itself, since requestConfig casts its context to Activity and the
        // init result is posted on this context's main looper.
        this.context = activity;
        placeholderView = createPlaceholderView(activity);
        if (isRequestPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initWithOaid(activity, pid, onInitListener);
        } else {
            requestConfig(activity, pid, onInitListener);
        }

    }

    /**
     * On the UI thread, replaces rewardVideoAd with a new ad for type 4 and loads it; with
     * immediately true it shows on ready, otherwise it stays as the ready ad for the next show.
     */
    public void loadRewardVideoAd(final Activity activity, final String positionId,
                                  final boolean immediately) {

        LogUtil.debug("loadRewardVideo");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // posData is dereferenced below, so the position id must resolve to a non-null
                // AdPosition in the config.
                AdPosition posData = adConfig.getAdPostionById(positionId);

                String codeId = CodeIdManager.getInstance().getCodeId(4, positionId);
                LogUtil.debug("reward video code id:" + codeId);

                posData.getVideoOrientation();

                AdParams adParams = new AdParams.Builder(codeId).build();

                // Each callback reports to rewardListener as it is at the moment the callback
                // fires.
                rewardVideoAd = new UnifiedVivoRewardVideoAd(activity, adParams, new UnifiedVivoRewardVideoAdListener() {
                    @Override
                    public void onAdShow() {
                        if (rewardListener != null) {
                            rewardListener.onAdShow();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtil.debug("onAdClose");
                        rewardVideoReady = false;
                        if (rewardListener != null) {
                            rewardListener.onAdClose();
                        }
                    }

                    @Override
                    public void onAdReady() {

                        rewardVideoReady = true;
                        LogUtil.debug("onAdReady, is rewarded video ad ready:" + rewardVideoReady);

                        if (immediately) {
                            // Shows through the field, which holds this load's ad unless a later
                            // load has replaced it.
                            rewardVideoAd.showAd(activity);
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (rewardListener != null) {
                            rewardListener.onAdVideoClick();
                        }
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {

                        rewardVideoReady = false;

                        LogUtil.info("onAdFailed msg:" + vivoAdError.getMsg() + " code:" + vivoAdError.getCode() + "  is rewarded video ready:" + rewardVideoReady);
                        if (rewardListener != null) {
                            rewardListener.onVideoError();
                        }
                    }
                });

                // Playback events come through a separate media listener; only completion and
                // errors are forwarded to rewardListener.
                rewardVideoAd.setMediaListener(new MediaListener() {
                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPlay() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoCompletion() {

                        if (rewardListener != null) {
                            rewardListener.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError(VivoAdError vivoAdError) {
                        // A playback error also clears the ready flag, so the next show loads a
                        // new ad.
                        rewardVideoReady = false;

                        if (rewardListener != null) {
                            rewardListener.onVideoError();
                        }
                        LogUtil.info("onVideoError msg:" + vivoAdError.getMsg() + " code:" + vivoAdError.getCode() + "  is rewarded video ready:" + rewardVideoReady);
                    }
                });

                rewardVideoAd.loadAd();
            }
        });
    }

    /**
     * Same flow as the reward load, but with type 5 and the vendor interstitial's video calls;
     * only a load with immediately false marks the ad ready.
     */
    public void loadFullScreenVideoAd(final Activity activity, final String positionId,
                                      final boolean immediately) {
        LogUtil.debug("loadFullscreenVideo");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AdPosition posData = adConfig.getAdPostionById(positionId);

                String codeId = CodeIdManager.getInstance().getCodeId(5, positionId);
                LogUtil.debug("fullscreen video code id:" + codeId);

                posData.getVideoOrientation();

                AdParams adParams = new AdParams.Builder(codeId).build();

                fullScreenVideoAd = new UnifiedVivoInterstitialAd(activity, new UnifiedVivoInterstitialAdListener() {
                    @Override
                    public void onAdReady() {
                        LogUtil.debug("onAdReady show:" + immediately);
                        if (immediately) {
                            // An ad shown on ready is not marked ready, so another show call loads
                            // a new one instead of showing it again.
                            fullScreenVideoAd.showVideoAd(activity);
                        } else {
                            fullScreenVideoReady = true;
                        }

                    }

                    @Override
                    public void onAdShow() {
                        if (fullScreenListener != null) {
                            fullScreenListener.onFullScreenAdShow();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtil.debug("onAdClose");
                        // Closing clears the flag, so after a preloaded ad closes the next show
                        // loads a new one.
                        fullScreenVideoReady = false;
                        if (fullScreenListener != null) {
                            fullScreenListener.onFullScreenAdClose();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (fullScreenListener != null) {
                            fullScreenListener.onFullScreenAdVideoBarClick();
                        }
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        LogUtil.info("loadFullscreenVideo onAdFailed msg:" + vivoAdError.getMsg() + " code:" + vivoAdError.getCode());
                        if (fullScreenListener != null) {
                            fullScreenListener.onError(vivoAdError.getCode(), vivoAdError.getMsg());
                        }
                        fullScreenVideoReady = false;
                    }
                }, adParams);

                // Playback completion and errors are forwarded to fullScreenListener; an error
                // also clears the ready flag.
                fullScreenVideoAd.setMediaListener(new MediaListener() {
                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPlay() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoCompletion() {
                        if (fullScreenListener != null) {
                            fullScreenListener.onFullScreenAdVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError(VivoAdError vivoAdError) {
                        if (fullScreenListener != null) {
                            fullScreenListener.onError(vivoAdError.getCode(), vivoAdError.getMsg());
                        }
                        LogUtil.info("onVideoError msg:" + vivoAdError.getMsg() + " code:" + vivoAdError.getCode());
                        fullScreenVideoReady = false;
                    }
                });

                fullScreenVideoAd.loadVideoAd();
            }
        });
    }

}

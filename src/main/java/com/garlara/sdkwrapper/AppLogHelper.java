/*
 * Starts the AppLog reporting library on the current activity, using the app-log id, the channel
 * and the logging flag from SDKWrapperConfig. Right after that it reports one register event and
 * one purchase event.
 */
package com.garlara.sdkwrapper;

import android.app.Activity;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;

public class AppLogHelper {

    public static void init() {
        final Activity ctx = WrapperApplicationManager.getInstance().getCurrentActivity();
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        InitConfig initConfig = new InitConfig(config.getApplogId(), config.getTdChannel());

        initConfig.setUriConfig(0);

        // The library's own logging follows the wrapper's loggable flag.
        AppLog.setEnableLog(config.isLoggable());
        initConfig.setEnablePlay(true);

        AppLog.init(ctx, initConfig);

        //注册事件
        GameReportHelper.onEventRegister("wechat", true);
        //购买礼品事件
        GameReportHelper.onEventPurchase("gift", "flower", "008", 1, "wechat", "¥", true, 1);
    }
}

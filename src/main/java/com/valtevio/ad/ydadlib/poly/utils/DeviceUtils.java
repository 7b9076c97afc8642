/*
 * Static helpers that read device, app and network facts, each falling back to "" or 0 instead of
 * throwing when the system gives nothing. Two values persist in the "yun_device" SharedPreferences
 * file. The uuid is created on first request and reused afterwards. The OAID is loaded lazily into
 * a static cache, which saveOaid updates together with the stored copy.
 */
package com.valtevio.ad.ydadlib.poly.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.UUID;

/**
 * Device and app facts sent with the config request. The uuid and the OAID are kept in the
 * app's SharedPreferences.
 */
public final class DeviceUtils {
    private static final String PREFS = "yun_device";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_OAID = "oaid";
    /**
     * Null means not loaded yet. After initOaid runs, it holds the stored value or "", and getOaid
     * stops reading prefs.
     */
    private static String oaid;

    private DeviceUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The ANDROID_ID, or "" when there is none.
     */
    public static String getUdid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.Secure.getString returns null for a missing setting, which is mapped here to
        // "".
        return androidId == null ? "" : androidId;
    }

    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    /**
     * The wlan0 hardware address, or "" where the system hides it.
     */
    public static String getMacAddress(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder address = new StringBuilder();
            for (byte b : mac) {
                if (address.length() > 0) {
                    address.append(':');
                }
                // Each byte becomes two lowercase hex digits, with negative bytes read as
                // unsigned; bytes 0x02 and -1 give "02:ff".
                address.append(String.format("%02x", b));
            }
            return address.toString();
        } catch (SocketException e) {
            return "";
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is optional in the manifest, so null becomes "".
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Width x height in pixels, e.g. "1080x2340".
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Taken from the current display metrics, so the order follows orientation: the same
        // screen can give "2340x1080" in landscape.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * "wifi", "mobile", "other" or "none".
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager is treated the same as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is known but not yet connected also gives "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        return "other";
    }

    /**
     * Made on first use and kept, so the app sends the same uuid every time.
     */
    public static String getUuid(Context context) {
        SharedPreferences prefs = prefs(context);
        // The null default tells a missing value apart from any stored string.
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes to disk in the background but updates the in-memory prefs at once, so
            // later calls in the process read this same uuid.
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /**
     * Loads the stored OAID ("" when none is stored).
     */
    public static void initOaid(Context context) {
        oaid = prefs(context).getString(KEY_OAID, "");
    }

    public static String getOaid(Context context) {
        if (oaid == null) {
            initOaid(context);
        }
        return oaid;
    }

    public static void saveOaid(Context context, String value) {
        oaid = value;
        // Saving null removes the key and clears the cache, so the next getOaid reloads from prefs
        // and returns "".
        prefs(context).edit().putString(KEY_OAID, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // Going through the application context makes every Context passed in open the same
        // private file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
